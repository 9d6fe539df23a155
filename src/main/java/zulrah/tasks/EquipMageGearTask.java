package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;

@TaskDesc(name = "Equipping mage gear", priority = 10)
public class EquipMageGearTask extends ZulrahTask
{
	private final GearSetManager gearManager;

	@Inject
	protected EquipMageGearTask(Client client, GearSetManager gearManager, SquireZulrahConfig config)
	{
		super(client, config);
		this.gearManager = gearManager;
	}

	@Override
	public boolean executeTask()
	{
		return gearManager.equipIds(gearManager.getActiveGearIds());
	}
}
