package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import lombok.val;

import net.runelite.api.Client;

@TaskDesc(name = "Swapping gear", priority = 50)
public class SwapGearTask extends ZulrahFightTask
{
	private final GearSetManager gearSetManager;

	@Inject
	protected SwapGearTask(
			TaskContext context,
			Client client,
			SquireZulrahConfig config,
			GearSetManager gearSetManager)
	{
		super(context, client, config);
		this.gearSetManager = gearSetManager;
	}

	@Override
	public boolean execute()
	{
		val attackStyle = getPhase().getAttackStyle();
		if (attackStyle == AttackStyle.MAGIC)
		{
			return gearSetManager.equipIds(gearSetManager.getRangedGearIds());
		}
		return gearSetManager.equipIds(gearSetManager.getActiveGearIds());
	}
}
