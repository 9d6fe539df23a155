// Stand-in for the Unethicalite helper Equipment: finds the items worn.
package net.unethicalite.api.items;

import java.util.Arrays;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

/**
 * Finds worn items by id or slot in the client's equipment map.
 */
public final class Equipment
{
	private Equipment()
	{
	}

	public static boolean contains(int... ids)
	{
		return getFirst(ids) != null;
	}

	public static Item getFirst(int... ids)
	{
		return Static.getClient().getEquipment().values().stream()
			.filter(item -> item != null && Arrays.stream(ids).anyMatch(id -> id == item.getId()))
			.findFirst()
			.orElse(null);
	}

	public static Item fromSlot(EquipmentInventorySlot slot)
	{
		return slot == null ? null : Static.getClient().getEquipment().get(slot);
	}
}
