// Stand-in for the Unethicalite helper Inventory: finds, counts and checks the items carried.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

/**
 * Searches the client's inventory for the first, all or counted items matching ids or a filter,
 * skipping null slots; isFull needs 28 or more items.
 */
public final class Inventory
{
	private static final int SIZE = 28;

	private Inventory()
	{
	}

	public static Item getFirst(int... ids)
	{
		return getFirst(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()));
	}

	public static Item getFirst(Predicate<Item> filter)
	{
		return Static.getClient().getInventory().stream()
			.filter(item -> item != null && filter.test(item))
			.findFirst()
			.orElse(null);
	}

	public static List<Item> getAll(Predicate<Item> filter)
	{
		return Static.getClient().getInventory().stream()
			.filter(item -> item != null && filter.test(item))
			.collect(Collectors.toList());
	}

	/**
	 * The number of items that match.
	 */
	public static int getCount(Predicate<Item> filter)
	{
		return getAll(filter).size();
	}

	/**
	 * The summed quantity of the items with that id.
	 */
	public static int getCount(int id)
	{
		return Static.getClient().getInventory().stream()
			.filter(item -> item != null && item.getId() == id)
			.mapToInt(Item::getQuantity)
			.sum();
	}

	public static boolean contains(int... ids)
	{
		return getFirst(ids) != null;
	}

	public static boolean contains(Predicate<Item> filter)
	{
		return getFirst(filter) != null;
	}

	public static boolean isFull()
	{
		return Static.getClient().getInventory().stream().filter(item -> item != null).count() >= SIZE;
	}
}
