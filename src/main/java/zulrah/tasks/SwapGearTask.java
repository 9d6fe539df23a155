package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import lombok.val;

import net.runelite.api.Client;

@TaskDesc(name = "Swapping gear", priority = 50)
public class SwapGearTask extends ZulrahFightTask
{
	private final GearSetManager prayerHelper;

	@Inject
	protected SwapGearTask(
			TaskContext context,
			Client client,
			SquireZulrahConfig config,
			GearSetManager prayerHelper)
	{
		super(context, client, config);
		this.prayerHelper = prayerHelper;
	}

	@Override
	public boolean execute()
	{
		val attackStyle = getLocationHelper().getAttackStyle();
		if (attackStyle == AttackStyle.MAGIC)
		{
			return prayerHelper.equipIds(prayerHelper.getRangedGearIds());
		}
		return prayerHelper.equipIds(prayerHelper.getActiveGearIds());
	}
}
