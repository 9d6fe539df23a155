// Stand-in for the Unethicalite helper NPCs: finds the nearest NPC by id or by name.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;
import java.util.function.Predicate;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public final class NPCs
{
	private NPCs()
	{
	}

	public static NPC getNearest(int... ids)
	{
		return getNearest(npc -> Arrays.stream(ids).anyMatch(id -> id == npc.getId()));
	}

	public static NPC getNearest(String... names)
	{
		return getNearest(npc -> npc.getName() != null && Arrays.asList(names).contains(npc.getName()));
	}

	public static NPC getNearest(Predicate<NPC> filter)
	{
		Player local = Static.getClient().getLocalPlayer();
		if (local == null || local.getWorldLocation() == null)
		{
			return null;
		}
		WorldPoint from = local.getWorldLocation();
		return Static.getClient().getNpcs().stream()
			.filter(npc -> npc != null && filter.test(npc))
			.min(Comparator.comparingInt(npc -> npc.getWorldLocation() == null
				? Integer.MAX_VALUE : from.distanceTo(npc.getWorldLocation())))
			.orElse(null);
	}
}
