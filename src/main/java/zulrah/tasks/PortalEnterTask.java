/*
 * Overrides run instead of using the base gate: it acts only once no trip is on, no death is being
 * recovered, the loadout is complete and the player stands in one of the bank location's regions.
 * Then it picks the nearest object whose name contains "portal" in any letter case and interacts
 * Enter with it.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;

/**
 * After a bank trip, leaves the bank location through its portal on the way back to Zul-Andra.
 */
@TaskDesc(name = "Entering portal", priority = 5)
public class PortalEnterTask extends BankingTaskBase
{
	@Inject
	protected PortalEnterTask(SquireZulrah zulrah, SquireZulrahConfig config, Client client, GearSetManager gearSetManager)
	{
		super(zulrah, config, client, gearSetManager);
	}

	@Override
	public boolean run()
	{
		if (isTripOn() || zulrah.getState() != ProgressState.DONE || getBankLoadout().needsToBank())
		{
			return false;
		}

		if (!config.bankLocation().getRegionIds().contains(Players.getLocal().getWorldLocation().getRegionID()))
		{
			return false;
		}

		return performBanking();
	}

	@Override
	public boolean performBanking()
	{
		TileObject portal = TileObjects.getNearest(o -> o.getName().toLowerCase().contains("portal"));
		// With no portal nearby this returns false, so lower tasks still get the tick.
		return portal != null && portal.interact("Enter");
	}
}
