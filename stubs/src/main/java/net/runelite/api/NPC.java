// Stand-in for the RuneLite client's NPC: id, name, the menu actions it offers and its health.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class NPC extends Actor
{
	private int id;
	private final String[] actions;
	private int healthRatio = -1;
	private boolean dead;

	public NPC(int id, String name, WorldPoint worldLocation, String... actions)
	{
		super(name, worldLocation);
		this.id = id;
		this.actions = actions;
	}

	public int getId()
	{
		return id;
	}

	/**
	 * The NPC turns into another form under the same object.
	 */
	public void setId(int id)
	{
		this.id = id;
	}

	public int getHealthRatio()
	{
		return healthRatio;
	}

	public void setHealthRatio(int healthRatio)
	{
		this.healthRatio = healthRatio;
	}

	public boolean isDead()
	{
		return dead;
	}

	public void setDead(boolean dead)
	{
		this.dead = dead;
	}

	public boolean hasAction(String action)
	{
		return Actions.offers(actions, action::equals);
	}

	public boolean interact(String... actions)
	{
		return Actions.take(getName(), this.actions, actions);
	}

	/**
	 * Takes the menu action at that index, when there is one.
	 */
	public boolean interact(int index)
	{
		return index >= 0 && index < actions.length && Actions.take(getName(), new String[]{actions[index]}, a -> true);
	}
}
