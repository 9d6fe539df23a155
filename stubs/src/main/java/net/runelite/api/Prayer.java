// Stand-in for the RuneLite client's Prayer: the prayers that the plugin and its settings name, each with its widget.
package net.runelite.api;

import net.runelite.api.widgets.WidgetInfo;

public enum Prayer
{
	PROTECT_ITEM(WidgetInfo.PRAYER_PROTECT_ITEM),
	EAGLE_EYE(WidgetInfo.PRAYER_EAGLE_EYE),
	MYSTIC_MIGHT(WidgetInfo.PRAYER_MYSTIC_MIGHT),
	PROTECT_FROM_MAGIC(WidgetInfo.PRAYER_PROTECT_FROM_MAGIC),
	PROTECT_FROM_MISSILES(WidgetInfo.PRAYER_PROTECT_FROM_MISSILES),
	PROTECT_FROM_MELEE(WidgetInfo.PRAYER_PROTECT_FROM_MELEE);

	private final WidgetInfo widgetInfo;

	Prayer(WidgetInfo widgetInfo)
	{
		this.widgetInfo = widgetInfo;
	}

	public WidgetInfo getWidgetInfo()
	{
		return widgetInfo;
	}
}
