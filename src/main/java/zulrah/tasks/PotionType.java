package zulrah.tasks;

import net.unethicalite.api.game.Vars;

/**
 * A boosting potion drunk in the fight; its boost runs while its varbit is set.
 */
public enum PotionType
{
	DIVINE_MAGIC("Divine magic potion", 13660),
	DIVINE_RANGING("Divine ranging potion", 13659);

	private final String namePrefix;
	private final int varbit;

	PotionType(String namePrefix, int varbit)
	{
		this.namePrefix = namePrefix;
		this.varbit = varbit;
	}

	public String getNamePrefix()
	{
		return namePrefix;
	}

	public boolean isEnabled()
	{
		return Vars.getBit(varbit) > 0;
	}
}
