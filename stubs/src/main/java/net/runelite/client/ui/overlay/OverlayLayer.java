// Stand-in for the RuneLite client's OverlayLayer: where an overlay is drawn relative to the scene.
package net.runelite.client.ui.overlay;

public enum OverlayLayer
{
	ABOVE_SCENE, ALWAYS_ON_TOP
}
