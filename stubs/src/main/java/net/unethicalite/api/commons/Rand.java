// Stand-in for the Unethicalite helper Rand: random numbers in a range.
package net.unethicalite.api.commons;

import java.util.concurrent.ThreadLocalRandom;

public final class Rand
{
	private Rand()
	{
	}

	/**
	 * A random number from min (inclusive) to max (exclusive).
	 */
	public static int nextInt(int min, int max)
	{
		return ThreadLocalRandom.current().nextInt(min, max);
	}
}
