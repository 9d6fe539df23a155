// Stand-in for the Unethicalite helper Widgets: finds widgets and checks whether they are visible.
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.client.Static;

public final class Widgets
{
	private Widgets()
	{
	}

	public static Widget get(WidgetInfo info)
	{
		return Static.getClient().getWidget(info.getId());
	}

	public static Widget get(int group, int child)
	{
		return Static.getClient().getWidget(group << 16 | child);
	}

	public static boolean isVisible(Widget widget)
	{
		return widget != null && !widget.isHidden();
	}
}
