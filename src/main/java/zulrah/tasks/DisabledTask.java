package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;

public class DisabledTask extends BaseZulrahTask
{
	private static int[] INT_ARRAY;

	static
	{
		initConstants();
	}

	@Override
	public boolean executeStep()
	{
		return INT_ARRAY[0] != 0;
	}

	@Inject
	public DisabledTask(SquireZulrahConfig config, SquireZulrah plugin, Client client, ProgressState progressState)
	{
		super(config, plugin, client, progressState);
	}


	private static void initConstants()
	{
		INT_ARRAY = new int[1];
		INT_ARRAY[0] = (0x5 ^ 0x2A ^ (0x3B ^ 0xA)) & (0x6A ^ 0x56 ^ (0x77 ^ 0x55) ^ -" ".length());
	}
}
