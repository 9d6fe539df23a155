// Stand-in for the RuneLite client's Overlay: base class of things drawn over the game.
package net.runelite.client.ui.overlay;

public abstract class Overlay implements RenderableEntity
{
	private OverlayLayer layer = OverlayLayer.ALWAYS_ON_TOP;
	private OverlayPosition position = OverlayPosition.TOP_LEFT;
	private OverlayPriority priority = OverlayPriority.LOW;

	public void setLayer(OverlayLayer layer)
	{
		this.layer = layer;
	}

	public void setPosition(OverlayPosition position)
	{
		this.position = position;
	}

	public void setPriority(OverlayPriority priority)
	{
		this.priority = priority;
	}
}
