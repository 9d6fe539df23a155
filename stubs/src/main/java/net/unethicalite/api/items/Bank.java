// Stand-in for the Unethicalite helper Bank: reads whether the bank is open, and opens, closes, withdraws and deposits.
package net.unethicalite.api.items;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.NPCs;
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
		NPC banker = NPCs.getNearest(npc -> npc.hasAction(BANK));
		return banker != null && banker.interact(BANK);
	}

	public static void close()
	{
		if (isOpen())
		{
			Static.getClient().log("Bank: Close");
		}
	}

	/**
	 * The mode is ignored and only a log line is written, whereas Unethicalite's Bank withdraws in
	 * that mode.
	 */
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
}
