// Stand-in for the RuneLite client's Item: an item in the inventory, equipment or bank, with its menu actions.
package net.runelite.api;

import java.util.function.Predicate;

public class Item
{
	private final int id;
	private final String name;
	private final int quantity;
	private final String[] actions;

	public Item(int id, String name, int quantity, String... actions)
	{
		this.id = id;
		this.name = name;
		this.quantity = quantity;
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

	public int getQuantity()
	{
		return quantity;
	}

	public boolean hasAction(String... actions)
	{
		return Actions.offers(this.actions, a -> java.util.Arrays.asList(actions).contains(a));
	}

	public boolean hasAction(Predicate<String> filter)
	{
		return Actions.offers(actions, filter);
	}

	public boolean interact(String... actions)
	{
		return Actions.take(name, this.actions, actions);
	}

	public boolean interact(Predicate<String> filter)
	{
		return Actions.take(name, actions, filter);
	}

	public void useOn(Item target)
	{
		if (target != null)
		{
			net.unethicalite.client.Static.getClient().log(name + ": Use -> " + target.getName());
		}
	}
}
