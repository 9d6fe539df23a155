// Stand-in for the RuneLite client's LineComponent: one panel line with left text and right-aligned text.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics2D;

public class LineComponent implements LayoutableRenderableEntity
{
	private final String left;
	private final String right;
	private int width;

	private LineComponent(String left, String right)
	{
		this.left = left;
		this.right = right;
	}

	public static Builder builder()
	{
		return new Builder();
	}

	void setWidth(int width)
	{
		this.width = width;
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		FontMetrics metrics = graphics.getFontMetrics();
		int baseline = metrics.getAscent();

		// Both texts are always white and never wrapped, unlike RuneLite's line, which takes left
		// and right colours and wraps long text.
		graphics.setColor(Color.WHITE);
		if (left != null)
		{
			graphics.drawString(left, 0, baseline);
		}
		if (right != null)
		{
			graphics.drawString(right, width - metrics.stringWidth(right), baseline);
		}
		return new Dimension(width, metrics.getHeight());
	}

	public static class Builder
	{
		private String left;
		private String right;

		public Builder left(String left)
		{
			this.left = left;
			return this;
		}

		public Builder right(String right)
		{
			this.right = right;
			return this;
		}

		public LineComponent build()
		{
			return new LineComponent(left, right);
		}
	}
}
