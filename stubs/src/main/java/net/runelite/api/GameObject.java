// Stand-in for the RuneLite client's GameObject: a tile object that covers an area.
package net.runelite.api;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

public class GameObject extends TileObject
{
	private final int width;
	private final int height;

	public GameObject(int id, String name, WorldPoint worldLocation, int width, int height, String... actions)
	{
		super(id, name, worldLocation, actions);
		this.width = width;
		this.height = height;
	}

	public WorldArea getWorldArea()
	{
		return new WorldArea(getWorldLocation(), width, height);
	}
}
