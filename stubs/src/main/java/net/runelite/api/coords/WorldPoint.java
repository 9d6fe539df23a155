// Stand-in for the RuneLite client's WorldPoint: a tile of the world map, with its real arithmetic.
package net.runelite.api.coords;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import net.runelite.api.Actor;
import net.runelite.api.Client;

public class WorldPoint
{
	private final int x;
	private final int y;
	private final int plane;

	public WorldPoint(int x, int y, int plane)
	{
		this.x = x;
		this.y = y;
		this.plane = plane;
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public int getPlane()
	{
		return plane;
	}

	public int getRegionID()
	{
		return (x >> 6) << 8 | (y >> 6);
	}

	public WorldPoint dx(int dx)
	{
		return new WorldPoint(x + dx, y, plane);
	}

	public WorldPoint dy(int dy)
	{
		return new WorldPoint(x, y + dy, plane);
	}

	/**
	 * Tiles between the two points in the larger direction; Integer.MAX_VALUE on another plane.
	 */
	public int distanceTo(WorldPoint other)
	{
		return other.plane != plane ? Integer.MAX_VALUE : distanceTo2D(other);
	}

	public int distanceTo(Actor actor)
	{
		return distanceTo(actor.getWorldLocation());
	}

	public int distanceTo2D(WorldPoint other)
	{
		return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
	}

	/**
	 * Every copy of a template tile in the loaded instance; outside an instance, the tile itself.
	 */
	public static Collection<WorldPoint> toLocalInstance(Client client, WorldPoint worldPoint)
	{
		if (!client.isInInstancedRegion())
		{
			return List.of(worldPoint);
		}
		// Unlike RuneLite, which searches the instance's template chunks and can return several
		// tiles, this stub shifts by one fixed offset.
		return List.of(worldPoint.dx(client.getInstanceOffsetX()).dy(client.getInstanceOffsetY()));
	}

	/**
	 * The template tile of a scene position: inside an instance, the tile it was copied from.
	 */
	public static WorldPoint fromLocalInstance(Client client, LocalPoint localPoint)
	{
		WorldPoint point = new WorldPoint(client.getBaseX() + (localPoint.getX() >> 7),
			client.getBaseY() + (localPoint.getY() >> 7), client.getPlane());
		if (!client.isInInstancedRegion())
		{
			return point;
		}
		return point.dx(-client.getInstanceOffsetX()).dy(-client.getInstanceOffsetY());
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof WorldPoint))
		{
			return false;
		}
		WorldPoint other = (WorldPoint) o;
		return other.x == x && other.y == y && other.plane == plane;
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(x, y, plane);
	}

	@Override
	public String toString()
	{
		return x + ", " + y + ", " + plane;
	}
}
