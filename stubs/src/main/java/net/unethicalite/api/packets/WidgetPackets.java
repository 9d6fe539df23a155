// Stand-in for the Unethicalite helper WidgetPackets: takes a widget's first menu action.
package net.unethicalite.api.packets;

import net.runelite.api.Actions;
import net.runelite.api.widgets.Widget;

public final class WidgetPackets
{
	private WidgetPackets()
	{
	}

	public static void widgetFirstOption(Widget widget)
	{
		if (widget == null || widget.getActions() == null)
		{
			return;
		}
		for (String action : widget.getActions())
		{
			if (action != null)
			{
				Actions.take(widget.getName(), new String[]{action}, offered -> true);
				return;
			}
		}
	}
}
