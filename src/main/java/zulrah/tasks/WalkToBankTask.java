/*
 * While a trip is on and no death is being recovered, walks toward the area of the nearest known
 * bank until the player is inside it or the bank is open. A complete loadout or an instanced
 * region stops it, so it leaves the walk to other tasks there.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

@TaskDesc(name = "Walking to bank", priority = 5)
public class WalkToBankTask extends BankingTaskBase
{
	@Inject
	protected WalkToBankTask(SquireZulrah zulrah, SquireZulrahConfig config, Client client, GearSetManager gearSetManager)
	{
		super(zulrah, config, client, gearSetManager);
	}

	@Override
	public boolean performBanking()
	{
		if (!getBankLoadout().needsToBank() || Bank.isOpen() || client.isInInstancedRegion())
		{
			return false;
		}

		BankLocation bankLocation = BankLocation.getNearest();
		if (bankLocation == null || bankLocation.getArea().contains2D(Players.getLocal().getWorldLocation()))
		{
			return false;
		}

		// Returns true even when no step is due yet, so the walk still counts as this tick's
		// action.
		if (Movement.shouldWalk())
		{
			Movement.walkTo(bankLocation.getArea());
		}

		return true;
	}
}
