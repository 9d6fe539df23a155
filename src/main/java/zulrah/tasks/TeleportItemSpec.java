package zulrah.tasks;

import java.util.function.Consumer;
import net.runelite.api.Item;

/**
 * The item that teleports the player to the bank after a kill, and how it is used.
 */
public enum TeleportItemSpec
{
	RING_OF_DUELING("Ring of dueling", item -> item.interact("Rub")),
	TELEPORT_TO_HOUSE("Teleport to house", item -> item.interact("Break"));

	private final String itemName;
	private final Consumer<Item> teleportAction;

	TeleportItemSpec(String itemName, Consumer<Item> teleportAction)
	{
		this.itemName = itemName;
		this.teleportAction = teleportAction;
	}

	public String getItemName()
	{
		return itemName;
	}

	public Consumer<Item> getTeleportAction()
	{
		return teleportAction;
	}
}
