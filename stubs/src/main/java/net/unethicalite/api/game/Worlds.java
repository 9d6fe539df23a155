// Stand-in for the Unethicalite helper Worlds: reads the current world, picks a random world and hops.
package net.unethicalite.api.game;

import java.util.List;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.World;
import net.unethicalite.client.Static;

/**
 * Picks a random matching world from the client; hopTo only logs, where the real helper switches
 * worlds.
 */
public final class Worlds
{
	private Worlds()
	{
	}

	public static World getCurrentWorld()
	{
		return Static.getClient().getWorld();
	}

	public static World getRandom(Predicate<World> filter)
	{
		List<World> matching = Static.getClient().getWorlds().stream()
			.filter(world -> world != null && filter.test(world))
			.collect(Collectors.toList());
		if (matching.isEmpty())
		{
			return null;
		}
		return matching.get(ThreadLocalRandom.current().nextInt(matching.size()));
	}

	public static void hopTo(World world)
	{
		if (world != null)
		{
			Static.getClient().log("World " + world.getId() + ": Hop");
		}
	}

	public static boolean isHopperOpen()
	{
		return Static.getClient().isHopperOpen();
	}
}
