// Stand-in for the maker's InventorySetup: a bank loadout, item id to the amount the inventory should hold.
package gg.normetro.api;

import java.util.LinkedHashMap;
import java.util.Map;
import net.unethicalite.api.items.Inventory;

public class InventorySetup
{
	private final Map<Integer, Integer> items = new LinkedHashMap<>();

	public Map<Integer, Integer> getItems()
	{
		return items;
	}

	/**
	 * True while the inventory holds less of an item than the loadout asks for.
	 */
	public boolean needsToBank()
	{
		return items.entrySet().stream().anyMatch(e -> Inventory.getCount(e.getKey()) < e.getValue());
	}
}
