// Stand-in for the Unethicalite helper Bank: reads whether the bank is open, and opens, closes, withdraws and deposits.
package net.unethicalite.api.items;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.client.Static;

public final class Bank
{
	private static final String BANK = "Bank";

	private Bank()
	{
	}

	public enum WithdrawMode
	{
		DEFAULT, ITEM, NOTED
	}

	public static boolean isOpen()
	{
		return Static.getClient().isBankOpen();
	}

	/**
	 * Takes "Bank" on the nearest object that offers it, else on the nearest NPC that offers it.
	 * Only the action is logged: the bank itself stays as the host set it.
	 */
	public static boolean open()
	{
		TileObject booth = TileObjects.getNearest(object -> object.hasAction(BANK));
		if (booth != null)
		{
			return booth.interact(BANK);
		}
		for (NPC banker : npcsByDistance())
		{
			if (banker.interact(BANK))
			{
				return true;
			}
		}
		return false;
	}

	public static void close()
	{
		if (isOpen())
		{
			Static.getClient().log("Bank: Close");
		}
	}

	public static void withdraw(int id, int amount, WithdrawMode mode)
	{
		Client client = Static.getClient();
		if (!client.isBankOpen())
		{
			return;
		}
		Item item = client.getBankItems().stream()
			.filter(bankItem -> bankItem != null && bankItem.getId() == id)
			.findFirst()
			.orElse(null);
		if (item != null)
		{
			client.log("Bank: Withdraw " + item.getName() + " x" + amount);
		}
	}

	public static void depositInventory()
	{
		if (isOpen())
		{
			Static.getClient().log("Bank: Deposit inventory");
		}
	}

	private static List<NPC> npcsByDistance()
	{
		Player local = Static.getClient().getLocalPlayer();
		if (local == null || local.getWorldLocation() == null)
		{
			return List.of();
		}
		WorldPoint from = local.getWorldLocation();
		return Static.getClient().getNpcs().stream()
			.filter(npc -> npc != null)
			.sorted(Comparator.comparingInt(npc -> npc.getWorldLocation() == null
				? Integer.MAX_VALUE : from.distanceTo(npc.getWorldLocation())))
			.collect(Collectors.toList());
	}
}
