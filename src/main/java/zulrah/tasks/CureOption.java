package zulrah.tasks;

/**
 * How venom is cured, with the name prefix of the inventory item that the option needs.
 */
public enum CureOption
{
	ANTI_VENOM("Anti-venom"),
	// the rune that the self-cure spell needs
	CURE_SELF("Astral rune"),
	ANTI_DOTE("Antidote"),
	ANTI_POISON("Antipoison"),
	IGNORE("");

	private final String itemName;

	CureOption(String itemName)
	{
		this.itemName = itemName;
	}

	public String getItemName()
	{
		return itemName;
	}
}
