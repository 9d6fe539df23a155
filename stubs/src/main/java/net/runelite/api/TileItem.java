// Stand-in for the RuneLite client's TileItem: an item lying on the ground.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class TileItem
{
	private final int id;
	private final String name;
	private final WorldPoint worldLocation;

	public TileItem(int id, String name, WorldPoint worldLocation)
	{
		this.id = id;
		this.name = name;
		this.worldLocation = worldLocation;
	}

	public int getId()
	{
		return id;
	}

	public WorldPoint getWorldLocation()
	{
		return worldLocation;
	}

	public boolean interact(String action)
	{
		return Actions.take(name, new String[]{"Take"}, action);
	}
}
