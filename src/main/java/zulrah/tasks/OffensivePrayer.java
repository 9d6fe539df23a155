package zulrah.tasks;

import net.runelite.api.Prayer;

/**
 * The prayer that boosts the player's own attacks.
 */
public enum OffensivePrayer
{
	MYSTIC_MIGHT(Prayer.MYSTIC_MIGHT),
	EAGLE_EYE(Prayer.EAGLE_EYE);

	private final Prayer prayer;

	OffensivePrayer(Prayer prayer)
	{
		this.prayer = prayer;
	}

	public Prayer toPrayer()
	{
		return prayer;
	}
}
