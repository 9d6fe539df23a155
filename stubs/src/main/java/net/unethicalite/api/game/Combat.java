// Stand-in for the Unethicalite helper Combat: reads health, special attack and poison, and drinks boosting potions.
package net.unethicalite.api.game;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public final class Combat
{
	private static final int POISON_VARP = 102;
	private static final int VENOM_VALUE = 1000000;

	private Combat()
	{
	}

	public static int getCurrentHealth()
	{
		return Static.getClient().getHealth();
	}

	public static int getMissingHealth()
	{
		Client client = Static.getClient();
		return client.getMaxHealth() - client.getHealth();
	}

	public static int getSpecEnergy()
	{
		return Static.getClient().getSpecEnergy();
	}

	public static boolean isSpecEnabled()
	{
		return Static.getClient().isSpecEnabled();
	}

	/**
	 * This stub only logs the toggle, whereas Unethicalite's Combat presses the special attack
	 * orb.
	 */
	public static void toggleSpec()
	{
		Static.getClient().log("Special attack: Toggle");
	}

	public static boolean isPoisoned()
	{
		return Static.getClient().getVarpValue(POISON_VARP) > 0;
	}

	public static boolean isVenomed()
	{
		return Static.getClient().getVarpValue(POISON_VARP) >= VENOM_VALUE;
	}

	/**
	 * While the player's boost, held by the stand-in client, is below the threshold:
	 * drinks the first potion in the inventory that can be drunk.
	 */
	public static boolean drinkBoostingPotion(int boostThreshold)
	{
		if (Static.getClient().getBoost() >= boostThreshold)
		{
			return false;
		}
		for (Item item : Static.getClient().getInventory())
		{
			if (item != null && item.getName() != null && item.getName().toLowerCase().contains("potion")
				&& item.hasAction("Drink"))
			{
				return item.interact("Drink");
			}
		}
		return false;
	}
}
