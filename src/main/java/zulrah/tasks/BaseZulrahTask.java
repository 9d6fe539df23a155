/*
 * Base for tasks that act in only one progress state: run calls the subclass's executeStep only
 * while the plugin's state equals the state passed to the constructor, and returns false
 * otherwise.
 */
package zulrah.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;

public abstract class BaseZulrahTask extends Task
{
	protected static final int priestessNpcId = 2033;
	private static final int deathRegionId = 8751;
	protected final SquireZulrah zulrah;
	protected final Client client;
	private final ProgressState state;
	protected final SquireZulrahConfig config;

	public BaseZulrahTask(SquireZulrahConfig config, SquireZulrah zulrah, Client client, ProgressState state)
	{
		this.config = config;
		this.zulrah = zulrah;
		this.client = client;
		this.state = state;
	}

	public abstract boolean executeStep();

	@Override
	public boolean run()
	{
		return this.zulrah.getState() == this.state && executeStep();
	}

	protected boolean isInDeathRegion()
	{
		int[] mapRegions = client.getMapRegions();

		// Returns true as soon as any loaded map region matches deathRegionId, and false if none
		// do.
		for (int mapRegion : mapRegions)
		{
			if (mapRegion == deathRegionId)
			{
				return true;
			}
		}
		return false;
	}
}
