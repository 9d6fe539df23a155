// Stand-in for the Unethicalite helper Time: formats durations as HH:MM:SS.
package net.unethicalite.api.commons;

import java.time.Duration;

public final class Time
{
	private Time()
	{
	}

	public static String format(Duration duration)
	{
		long seconds = Math.abs(duration.getSeconds());
		return String.format("%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
	}
}
