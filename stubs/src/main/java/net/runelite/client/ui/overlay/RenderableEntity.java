// Stand-in for the RuneLite client's RenderableEntity: something that draws itself and reports its size.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

public interface RenderableEntity
{
	Dimension render(Graphics2D graphics);
}
