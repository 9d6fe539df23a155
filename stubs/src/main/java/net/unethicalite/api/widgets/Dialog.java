// Stand-in for the Unethicalite helper Dialog: reads the chat dialog and chooses options, enters amounts and continues.
package net.unethicalite.api.widgets;

import java.util.List;
import net.runelite.api.Client;
import net.unethicalite.client.Static;

public final class Dialog
{
	private Dialog()
	{
	}

	public static boolean isOpen()
	{
		Client client = Static.getClient();
		return client.getDialogText() != null || !client.getDialogOptions().isEmpty();
	}

	public static String getText()
	{
		return Static.getClient().getDialogText();
	}

	public static boolean isViewingOptions()
	{
		return !Static.getClient().getDialogOptions().isEmpty();
	}

	/**
	 * Chooses the first dialog option that contains one of the given texts.
	 */
	public static boolean chooseOption(String... options)
	{
		Client client = Static.getClient();
		List<String> offered = client.getDialogOptions();
		for (String option : offered)
		{
			if (option == null)
			{
				continue;
			}
			for (String wanted : options)
			{
				if (wanted != null && option.contains(wanted))
				{
					// This stub only logs the match, whereas Unethicalite's Dialog selects that
					// option.
					client.log("Dialog: " + option);
					return true;
				}
			}
		}
		return false;
	}

	public static boolean isEnterInputOpen()
	{
		return Static.getClient().isEnterInputOpen();
	}

	public static void enterAmount(int amount)
	{
		if (isEnterInputOpen())
		{
			Static.getClient().log("Dialog: Enter " + amount);
		}
	}

	public static boolean canContinue()
	{
		return Static.getClient().isDialogContinue();
	}

	public static void continueSpace()
	{
		if (canContinue())
		{
			Static.getClient().log("Dialog: Continue");
		}
	}
}
