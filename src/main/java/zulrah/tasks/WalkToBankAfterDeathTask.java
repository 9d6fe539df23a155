/*
 * Runs in the same banking state as the teleport-bank task and walks the player to the nearest
 * bank area once outside the death region. It returns false when the bank is already open, when no
 * bank is found, or when the player already stands inside the bank area.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Walking to bank (death)", priority = Integer.MAX_VALUE - 5, blocking = true)
public class WalkToBankAfterDeathTask extends BaseZulrahTask
{
	@Inject
	public WalkToBankAfterDeathTask(SquireZulrahConfig config, SquireZulrah zulrah, Client client)
	{
		super(config, zulrah, client, ProgressState.BANKING);
	}

	@Override
	public boolean executeStep()
	{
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

		WorldPoint playerLocation = Players.getLocal().getWorldLocation();
		if (bankLocation.getArea().contains2D(playerLocation))
		{
			return false;
		}

		// This check sits after the arrival check, so prayers are turned off only while still
		// walking, and a call that turns them off returns before issuing any walk.
		if (Prayers.anyActive())
		{
			Prayers.disableAll();
			return true;
		}

		if (Movement.shouldWalk())
		{
			Movement.walkTo(bankLocation.getArea());
		}

		return true;
	}
}
