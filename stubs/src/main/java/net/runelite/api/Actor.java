// Stand-in for the RuneLite client's Actor: a character in the world, with the state the plugin reads.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public abstract class Actor
{
	private final String name;
	private WorldPoint worldLocation;
	private int animation = -1;
	private int orientation;
	private Actor interacting;
	private boolean moving;

	protected Actor(String name, WorldPoint worldLocation)
	{
		this.name = name;
		this.worldLocation = worldLocation;
	}

	public String getName()
	{
		return name;
	}

	public WorldPoint getWorldLocation()
	{
		return worldLocation;
	}

	public void setWorldLocation(WorldPoint worldLocation)
	{
		this.worldLocation = worldLocation;
	}

	public LocalPoint getLocalLocation()
	{
		// Here the position is derived from the world tile, so it is always a tile centre. The
		// RuneLite client gives the actor's own position, which can lie between tiles.
		return LocalPoint.fromWorld(Static.getClient(), worldLocation);
	}

	public int getAnimation()
	{
		return animation;
	}

	public void setAnimation(int animation)
	{
		this.animation = animation;
	}

	public int getOrientation()
	{
		return orientation;
	}

	public void setOrientation(int orientation)
	{
		this.orientation = orientation;
	}

	public Actor getInteracting()
	{
		return interacting;
	}

	public void setInteracting(Actor interacting)
	{
		this.interacting = interacting;
	}

	public boolean isMoving()
	{
		return moving;
	}

	public void setMoving(boolean moving)
	{
		this.moving = moving;
	}

	public boolean isIdle()
	{
		return !moving && animation == -1 && interacting == null;
	}
}
