// Stand-in for the client's EquipmentSetup: a saved gear set of item ids.
package net.runelite.client.plugins.squire.equipment;

public class EquipmentSetup
{
	private final int[] ids;

	public EquipmentSetup(int... ids)
	{
		this.ids = ids;
	}

	public int[] getIds()
	{
		return ids;
	}
}
