// Stand-in for the RuneLite client's OverlayPosition: where an overlay is placed on the screen.
package net.runelite.client.ui.overlay;

public enum OverlayPosition
{
	DYNAMIC, TOP_LEFT
}
