/*
 * Checks in turn for an instanced region, an open bank, and a state other than DONE, and each of
 * these ends the call with false; a call that passes all three also returns false.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;

import net.runelite.api.Client;
import net.unethicalite.api.items.Bank;

@TaskDesc(name = "Detecting death", priority = Integer.MAX_VALUE)

public class DetectDeathTask extends Task
{
	private final SquireZulrah zulrah;
	private final Client client;

	@Inject
	public DetectDeathTask(SquireZulrah zulrah, Client client)
	{
		this.zulrah = zulrah;
		this.client = client;
	}

	@Override
	public boolean run()
	{
		if (client.isInInstancedRegion())
		{
			return false;
		}

		if (Bank.isOpen())
		{
			return false;
		}

		if (this.zulrah.getState() != ProgressState.DONE)
		{
			return false;
		}

		return false;
	}
}
