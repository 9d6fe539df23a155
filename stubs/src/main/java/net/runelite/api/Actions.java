// Stand-in helper for the client's menu: an entry is taken only when the target offers it, and taking it is logged.
package net.runelite.api;

import java.util.Arrays;
import java.util.Objects;
import java.util.function.Predicate;
import net.unethicalite.client.Static;

public final class Actions
{
	private Actions()
	{
	}

	public static boolean offers(String[] offered, Predicate<String> wanted)
	{
		return Arrays.stream(offered).filter(Objects::nonNull).anyMatch(wanted);
	}

	/**
	 * Takes the first offered action that the predicate accepts and logs it as "target: action".
	 */
	public static boolean take(String target, String[] offered, Predicate<String> wanted)
	{
		for (String action : offered)
		{
			if (action != null && wanted.test(action))
			{
				Static.getClient().log(target + ": " + action);
				return true;
			}
		}
		return false;
	}

	public static boolean take(String target, String[] offered, String... wanted)
	{
		return take(target, offered, action -> Arrays.asList(wanted).contains(action));
	}
}
