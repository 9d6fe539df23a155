// Stand-in for the RuneLite client's Perspective: projects scene positions onto the canvas, top-down, 8 pixels a tile;
// a tile off the canvas has no position there, as one off screen in the client.
package net.runelite.api;

import java.awt.Graphics2D;
import java.awt.Polygon;
import net.runelite.api.coords.LocalPoint;

public final class Perspective
{
	public static final int TILE_PIXELS = 8;
	private static final int SCENE_SIZE = 104;

	private Perspective()
	{
	}

	public static Polygon getCanvasTilePoly(Client client, LocalPoint point)
	{
		int x = (point.getX() >> 7) * TILE_PIXELS;
		int y = (SCENE_SIZE - 1 - (point.getY() >> 7)) * TILE_PIXELS;
		if (!onCanvas(client, x, y))
		{
			return null;
		}
		return new Polygon(new int[]{x, x + TILE_PIXELS, x + TILE_PIXELS, x},
			new int[]{y, y, y + TILE_PIXELS, y + TILE_PIXELS}, 4);
	}

	/**
	 * Where text is drawn centred over the tile, raised by the height offset.
	 */
	public static Point getCanvasTextLocation(Client client, Graphics2D graphics, LocalPoint point, String text, int zOffset)
	{
		Polygon tile = getCanvasTilePoly(client, point);
		if (tile == null)
		{
			return null;
		}
		int width = graphics.getFontMetrics().stringWidth(text);
		return new Point(tile.xpoints[0] + TILE_PIXELS / 2 - width / 2, tile.ypoints[0] - zOffset);
	}

	private static boolean onCanvas(Client client, int x, int y)
	{
		return x >= 0 && y >= 0 && x < client.getCanvasWidth() && y < client.getCanvasHeight();
	}
}
