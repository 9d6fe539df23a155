// Stand-in for the Unethicalite helper Prayers: reads the active prayers and toggles them.
package net.unethicalite.api.widgets;

import java.util.ArrayList;
import java.util.List;
import net.runelite.api.Prayer;
import net.unethicalite.client.Static;

public final class Prayers
{
	private Prayers()
	{
	}

	public static boolean isEnabled(Prayer prayer)
	{
		return Static.getClient().getActivePrayers().contains(prayer);
	}

	public static void toggle(Prayer prayer)
	{
		if (prayer != null)
		{
			Static.getClient().log(prayer.name() + ": Toggle");
		}
	}

	public static boolean anyActive()
	{
		return !Static.getClient().getActivePrayers().isEmpty();
	}

	/**
	 * Toggles each active prayer, in the order of the Prayer enum.
	 */
	public static void disableAll()
	{
		List<Prayer> active = new ArrayList<>();
		for (Prayer prayer : Prayer.values())
		{
			if (isEnabled(prayer))
			{
				active.add(prayer);
			}
		}
		active.forEach(Prayers::toggle);
	}
}
