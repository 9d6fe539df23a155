package zulrah.tasks;

/**
 * An item that teleports the player out of the fight: worn ones teleport from the equipment.
 */
public enum PanicItem
{
	RING_OF_DUELING(true, "Ferox Enclave", 2552, 2554, 2556, 2558, 2560, 2562, 2564, 2566),
	ROYAL_SEED_POD(false, "Commune", 19564);

	private final boolean equippable;
	private final String action;
	private final int[] items;

	PanicItem(boolean equippable, String action, int... items)
	{
		this.equippable = equippable;
		this.action = action;
		this.items = items;
	}

	public int[] getItems()
	{
		return items;
	}

	public boolean isEquippable()
	{
		return equippable;
	}

	public String getAction()
	{
		return action;
	}
}
