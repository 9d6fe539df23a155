/*
 * Walks toward a fixed world point while the plugin is in the transporting state. Once the player
 * is in the death region with the priestess NPC nearby, it hands off to the collecting state and
 * returns false.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Going to Zulrah (Deathwalk)")
public class GoToZulrahTask extends BaseZulrahTask
{
	@Inject
	public GoToZulrahTask(SquireZulrahConfig config, SquireZulrah zulrah, Client client)
	{
		super(config, zulrah, client, ProgressState.TRANSPORTING_ZULRAH);
	}

	@Override
	public boolean executeStep()
	{
		NPC npc = NPCs.getNearest(priestessNpcId);
		if (isInDeathRegion() && npc != null)
		{
			this.zulrah.setState(ProgressState.COLLECTING_ZULRAH);
			return false;
		}

		if (Movement.shouldWalk())
		{
			// The method returns true whether or not a walk was issued this call.
			Movement.walkTo(2209, 3057, 0);
		}

		return true;
	}
}
