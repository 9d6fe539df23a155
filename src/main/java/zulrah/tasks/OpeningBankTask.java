package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;

@TaskDesc(name = "Opening bank", priority = 5, blocking = true)
public class OpeningBankTask extends BankingTaskBase
{
	private static int[] INT_ARRAY;

	static
	{
		initConstants();
	}

	@Override
	public boolean performBanking()
	{
		return INT_ARRAY[0] != 0;
	}

	@Inject
	protected OpeningBankTask(SquireZulrah zulrah, SquireZulrahConfig config, Client client, GearSetManager gearSetManager)
	{
		super(zulrah, config, client, gearSetManager);
	}


	private static void initConstants()
	{
		INT_ARRAY = new int[1];
		INT_ARRAY[0] = (0xC8 ^ 0x89 ^ (0x50 ^ 0x3E)) & (0xD6 ^ 0x8D ^ (0x52 ^ 0x26) ^ -" ".length());
	}
}
