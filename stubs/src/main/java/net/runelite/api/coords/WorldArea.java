// Stand-in for the RuneLite client's WorldArea: a rectangle of tiles on one plane.
package net.runelite.api.coords;

public class WorldArea
{
	private final int x;
	private final int y;
	private final int width;
	private final int height;
	private final int plane;

	public WorldArea(int x, int y, int width, int height, int plane)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.plane = plane;
	}

	public WorldArea(WorldPoint southWest, int width, int height)
	{
		this(southWest.getX(), southWest.getY(), width, height, southWest.getPlane());
	}

	public boolean contains2D(WorldPoint point)
	{
		return point.getX() >= x && point.getX() < x + width && point.getY() >= y && point.getY() < y + height;
	}

	public WorldPoint getCenter()
	{
		return new WorldPoint(x + width / 2, y + height / 2, plane);
	}
}
