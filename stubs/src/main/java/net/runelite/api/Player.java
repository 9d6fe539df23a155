// Stand-in for the RuneLite client's Player.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class Player extends Actor
{
	public Player(String name, WorldPoint worldLocation)
	{
		super(name, worldLocation);
	}
}
