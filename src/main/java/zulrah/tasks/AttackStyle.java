package zulrah.tasks;

import net.runelite.api.Prayer;

/**
 * How Zulrah attacks, with the prayer that protects from it.
 */
public enum AttackStyle
{
	MAGIC(Prayer.PROTECT_FROM_MAGIC),
	RANGED(Prayer.PROTECT_FROM_MISSILES),
	MELEE(Prayer.PROTECT_FROM_MELEE);

	private final Prayer prayer;

	AttackStyle(Prayer prayer)
	{
		this.prayer = prayer;
	}

	public Prayer getPrayer()
	{
		return prayer;
	}
}
