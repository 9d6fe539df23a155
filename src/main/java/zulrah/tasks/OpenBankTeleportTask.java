/*
 * In the banking state, moves the plugin to transporting as soon as item 12938 is in the
 * inventory. Otherwise it turns off active prayers, then opens the nearest bank or walks to it. It
 * returns false in the death region, when the bank is already open, or when no nearest bank is
 * found.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Opening bank for zulrah teleport", priority = Integer.MAX_VALUE - 2, blocking = true)
public class OpenBankTeleportTask extends BaseZulrahTask
{
	@Inject
	public OpenBankTeleportTask(SquireZulrahConfig config, SquireZulrah zulrah, Client client)
	{
		super(config, zulrah, client, ProgressState.BANKING);
	}

	@Override
	public boolean executeStep()
	{
		if (Inventory.getFirst(12938) != null)
		{
			this.zulrah.setState(ProgressState.TRANSPORTING_ZULRAH);
			return false;
		}

		if (Prayers.anyActive())
		{
			Prayers.disableAll();
			return true;
		}

		if (isInDeathRegion())
		{
			return false;
		}

		if (Bank.isOpen())
		{
			return false;
		}

		BankLocation bankLocation = BankLocation.getNearest();
		if (bankLocation == null)
		{
			return false;
		}

		// Bank.open is tried first; only when it returns false does the task walk toward the bank
		// area.
		if (Bank.open())
		{
			return true;
		}

		if (Movement.shouldWalk())
		{
			Movement.walkTo(bankLocation.getArea());
		}

		return true;
	}
}
