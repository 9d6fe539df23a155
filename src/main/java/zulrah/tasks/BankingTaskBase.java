package zulrah.tasks;

import gg.normetro.api.InventorySetup;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;

/**
 * A step of a bank trip: it runs while a trip is on (the plugin is active, or a trip is owed)
 * and no death is being recovered from.
 */
public abstract class BankingTaskBase extends Task
{
	private static boolean shouldBank;
	protected final SquireZulrah zulrah;
	protected final SquireZulrahConfig config;
	protected final Client client;

	protected BankingTaskBase(SquireZulrah zulrah, SquireZulrahConfig config, Client client, GearSetManager gearSetManager)
	{
		this.zulrah = zulrah;
		this.config = config;
		this.client = client;
	}

	public static void setShouldBank(boolean shouldBank)
	{
		BankingTaskBase.shouldBank = shouldBank;
	}

	public abstract boolean performBanking();

	@Override
	public boolean run()
	{
		return isTripOn() && zulrah.getState() == ProgressState.DONE && performBanking();
	}

	protected boolean isTripOn()
	{
		return zulrah.isActive() || shouldBank;
	}

	protected InventorySetup getBankLoadout()
	{
		InventorySetup loadout = config.bankLoadout().selected(InventorySetup.class);
		return loadout != null ? loadout : new InventorySetup();
	}

	protected boolean isBusy()
	{
		return zulrah.isBusy();
	}

	public int getUnsetValue()
	{
		return -1;
	}
}
