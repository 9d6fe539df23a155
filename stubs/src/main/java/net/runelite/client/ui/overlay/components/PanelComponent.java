// Stand-in for the RuneLite client's PanelComponent: a background box with child lines stacked top to bottom.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

public class PanelComponent implements LayoutableRenderableEntity
{
	private static final Color BACKGROUND = new Color(70, 61, 50, 156);

	private final List<LayoutableRenderableEntity> children = new ArrayList<>();
	private Rectangle border = new Rectangle(4, 4, 4, 4);
	private Dimension preferredSize = new Dimension(129, 0);

	public void setBorder(Rectangle border)
	{
		this.border = border;
	}

	public void setPreferredSize(Dimension preferredSize)
	{
		this.preferredSize = preferredSize;
	}

	public List<LayoutableRenderableEntity> getChildren()
	{
		return children;
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		int lineHeight = graphics.getFontMetrics().getHeight();
		int width = preferredSize.width;
		int innerWidth = Math.max(0, width - border.x - border.width);
		int height = preferredSize.height > 0
			? preferredSize.height
			: border.y + children.size() * lineHeight + border.height;

		Color oldColor = graphics.getColor();
		graphics.setColor(BACKGROUND);
		graphics.fillRect(0, 0, width, height);
		graphics.setColor(oldColor);

		int y = border.y;
		for (LayoutableRenderableEntity child : children)
		{
			if (child instanceof LineComponent)
			{
				((LineComponent) child).setWidth(innerWidth);
			}
			else if (child instanceof TitleComponent)
			{
				((TitleComponent) child).setWidth(innerWidth);
			}

			Graphics2D childGraphics = (Graphics2D) graphics.create();
			try
			{
				childGraphics.translate(border.x, y);
				child.render(childGraphics);
			}
			finally
			{
				childGraphics.dispose();
			}
			// Each child moves down one font line whatever size it returns, whereas RuneLite's
			// panel stacks children by the height each renders.
			y += lineHeight;
		}

		return new Dimension(width, height);
	}
}
