package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

/**
 * Wears a new ring of recoil once the worn one has broken; gear swaps leave this ring alone.
 */
@TaskDesc(name = "Equipping recoil ring", priority = Integer.MAX_VALUE)
public class RecoilRingEquipTask extends ZulrahFightTask
{
	static final int RING_OF_RECOIL = 2550;

	@Inject
	protected RecoilRingEquipTask(TaskContext context, Client client, SquireZulrahConfig config)
	{
		super(context, client, config);
	}

	@Override
	public boolean execute()
	{
		if (Equipment.contains(RING_OF_RECOIL))
		{
			return false;
		}

		Item ring = Inventory.getFirst(RING_OF_RECOIL);
		return ring != null && ring.interact("Wear");
	}
}
