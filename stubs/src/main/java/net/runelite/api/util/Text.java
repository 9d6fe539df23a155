// Stand-in for the RuneLite client's Text utilities.
package net.runelite.api.util;

import java.util.Arrays;
import java.util.stream.Collectors;

public final class Text
{
	private Text()
	{
	}

	/**
	 * The constant's name as words, each capitalised: GREEN_EAST_NE gives "Green East Ne".
	 */
	public static String titleCase(Enum<?> value)
	{
		return Arrays.stream(value.name().toLowerCase().split("_"))
			.map(word -> word.isEmpty() ? word : Character.toUpperCase(word.charAt(0)) + word.substring(1))
			.collect(Collectors.joining(" "));
	}
}
