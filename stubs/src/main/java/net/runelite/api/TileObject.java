// Stand-in for the RuneLite client's TileObject: a scenery object with an id, name, tile and menu actions.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class TileObject
{
	private final int id;
	private final String name;
	private final WorldPoint worldLocation;
	private final String[] actions;

	public TileObject(int id, String name, WorldPoint worldLocation, String... actions)
	{
		this.id = id;
		this.name = name;
		this.worldLocation = worldLocation;
		this.actions = actions;
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public WorldPoint getWorldLocation()
	{
		return worldLocation;
	}

	public boolean hasAction(String action)
	{
		return Actions.offers(actions, action::equals);
	}

	public boolean interact(String... actions)
	{
		return Actions.take(name, this.actions, actions);
	}
}
