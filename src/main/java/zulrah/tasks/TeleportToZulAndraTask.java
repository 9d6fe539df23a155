package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Teleporting to Zul'Andra", priority = 5)
public class TeleportToZulAndraTask extends BankingTaskBase
{
	private static int[] INT_ARRAY;
	public static final int priority;

	static
	{
		initConstants();
		priority = INT_ARRAY[0];
	}

	@Inject
	protected TeleportToZulAndraTask(SquireZulrah zulrah, SquireZulrahConfig config, Client client, GearSetManager gearSetManager)
	{
		super(zulrah, config, client, gearSetManager);
	}

	@Override
	public boolean performBanking()
	{
		if (isNonZero(getBankLoadout().needsToBank() ? 1 : 0))
		{
			return INT_ARRAY[1] != 0;
		}
		if (isNonZero(Bank.isOpen() ? 1 : 0))
		{
			return INT_ARRAY[1] != 0;
		}
		if (isNonZero(Dialog.isEnterInputOpen() ? 1 : 0))
		{
			Dialog.enterAmount(INT_ARRAY[1]);
		}
		return INT_ARRAY[2] != 0;
	}

	private static void initConstants()
	{
		INT_ARRAY = new int[3];
		INT_ARRAY[0] = ~0x4CB1 & 0x7FFB;
		INT_ARRAY[1] = (0x3F ^ 0x24) & ~(0x49 ^ 0x52);
		INT_ARRAY[2] = " ".length();
	}

	private static boolean isNonZero(int a)
	{
		return a != 0;
	}

	@Override
	public int getUnsetValue()
	{
		return INT_ARRAY[0];
	}
}
