// Stand-in for the RuneLite client's Overlay: base class of things drawn over the game.
package net.runelite.client.ui.overlay;

public abstract class Overlay implements RenderableEntity
{
	private OverlayLayer layer = OverlayLayer.ALWAYS_ON_TOP;
	private OverlayPosition position = OverlayPosition.TOP_LEFT;
	private OverlayPriority priority = OverlayPriority.LOW;

	public OverlayLayer getLayer()
	{
		return layer;
	}

	public void setLayer(OverlayLayer layer)
	{
		this.layer = layer;
	}

	public OverlayPosition getPosition()
	{
		return position;
	}

	public void setPosition(OverlayPosition position)
	{
		this.position = position;
	}

	public OverlayPriority getPriority()
	{
		return priority;
	}

	public void setPriority(OverlayPriority priority)
	{
		this.priority = priority;
	}
}
