package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.unethicalite.api.game.Combat;

@TaskDesc(name = "Drinking potions", priority = 5)
public class DrinkBoostingPotionTask extends ZulrahTask
{
	@Inject
	protected DrinkBoostingPotionTask(Client client, SquireZulrahConfig config)
	{
		super(client, config);
	}

	@Override
	public boolean executeTask()
	{
		return Combat.drinkBoostingPotion(intConstants[0]);
	}

	private static int[] intConstants;

	static
	{
		initIntConstants();
	}

	private static void initIntConstants()
	{
		intConstants = new int[1];
		intConstants[0] = 122 + 9 - 67 + 127 ^ 56 + 123 - 170 + 132;
	}
}
