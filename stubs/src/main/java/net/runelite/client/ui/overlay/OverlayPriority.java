// Stand-in for the RuneLite client's OverlayPriority: the drawing order of overlays.
package net.runelite.client.ui.overlay;

public enum OverlayPriority
{
	LOW, MED, HIGH
}
