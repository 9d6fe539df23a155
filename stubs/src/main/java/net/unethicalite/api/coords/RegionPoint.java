// Stand-in for the Unethicalite helper RegionPoint: a tile given relative to a map region.
package net.unethicalite.api.coords;

import net.runelite.api.coords.WorldPoint;

public class RegionPoint
{
	private final int x;
	private final int y;
	private final int plane;
	private final int regionId;

	public RegionPoint(int x, int y, int plane, int regionId)
	{
		this.x = x;
		this.y = y;
		this.plane = plane;
		this.regionId = regionId;
	}

	public WorldPoint toWorld()
	{
		return new WorldPoint(((regionId >> 8) << 6) + x, ((regionId & 255) << 6) + y, plane);
	}
}
