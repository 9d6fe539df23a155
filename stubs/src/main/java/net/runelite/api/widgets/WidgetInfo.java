// Stand-in for the RuneLite client's WidgetInfo: named widgets by group and child.
package net.runelite.api.widgets;

public enum WidgetInfo
{
	PRAYER_PROTECT_ITEM(541, 12),
	PRAYER_EAGLE_EYE(541, 27),
	PRAYER_MYSTIC_MIGHT(541, 28),
	PRAYER_PROTECT_FROM_MAGIC(541, 20),
	PRAYER_PROTECT_FROM_MISSILES(541, 21),
	PRAYER_PROTECT_FROM_MELEE(541, 22);

	private final int groupId;
	private final int childId;

	WidgetInfo(int groupId, int childId)
	{
		this.groupId = groupId;
		this.childId = childId;
	}

	public int getId()
	{
		return groupId << 16 | childId;
	}
}
