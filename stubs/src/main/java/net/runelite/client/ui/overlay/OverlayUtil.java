// Stand-in for the RuneLite client's OverlayUtil: drawing helpers for overlays.
package net.runelite.client.ui.overlay;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.Stroke;

public class OverlayUtil
{
	public static void renderPolygon(Graphics2D graphics, Shape poly, Color color)
	{
		Color oldColor = graphics.getColor();
		Stroke oldStroke = graphics.getStroke();

		graphics.setColor(color);
		graphics.setStroke(new BasicStroke(2));
		graphics.draw(poly);
		// Fills in the outline colour, whereas RuneLite fills translucent black.
		graphics.setColor(new Color(color.getRed(), color.getGreen(), color.getBlue(), 50));
		graphics.fill(poly);

		graphics.setColor(oldColor);
		graphics.setStroke(oldStroke);
	}
}
