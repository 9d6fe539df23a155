/*
 * Carries out a bank trip's restock at priority 10, blocking lower tasks on every tick it acts.
 * Each call takes one step at most: open the bank, deposit everything if any held item is outside
 * the loadout, withdraw the first item that is short, close the bank, and finally end the trip by
 * deactivating the plugin and clearing the owed-trip flag.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.api.InventorySetup;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.util.Map;

import net.runelite.api.Client;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Banking", priority = 10, blocking = true)
public class BankingTask extends BankingTaskBase
{
	@Inject
	protected BankingTask(SquireZulrah zulrah, SquireZulrahConfig config, Client client, GearSetManager gearSetManager)
	{
		super(zulrah, config, client, gearSetManager);
	}

	@Override
	public boolean performBanking()
	{
		InventorySetup loadout = getBankLoadout();
		if (loadout.needsToBank())
		{
			if (!Bank.isOpen())
			{
				return Bank.open();
			}

			if (Inventory.contains(item -> !loadout.getItems().containsKey(item.getId())))
			{
				Bank.depositInventory();
				return true;
			}

			for (Map.Entry<Integer, Integer> entry : loadout.getItems().entrySet())
			{
				// With 5 sharks wanted and 2 held, 3 are withdrawn; returning right away leaves
				// the recount to the next tick.
				int missing = entry.getValue() - Inventory.getCount(entry.getKey());
				if (missing > 0)
				{
					Bank.withdraw(entry.getKey(), missing, Bank.WithdrawMode.ITEM);
					return true;
				}
			}
		}

		// the loadout is complete: close the bank, then end the trip unless an amount input is left to TeleportToZulAndraTask
		if (Bank.isOpen())
		{
			Bank.close();
			return true;
		}
		if (Dialog.isEnterInputOpen())
		{
			// Returning false lets lower tasks run this tick, so one of them can fill in the
			// amount input.
			return false;
		}
		zulrah.setActive(false);
		setShouldBank(false);
		return true;
	}
}
