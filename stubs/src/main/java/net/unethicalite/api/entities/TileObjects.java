// Stand-in for the Unethicalite helper TileObjects: lists scenery objects and finds the nearest one.
package net.unethicalite.api.entities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

/**
 * Lists the client's tile objects and picks the one nearest the local player; objects without a
 * location sort last.
 */
public final class TileObjects
{
	private TileObjects()
	{
	}

	public static List<TileObject> getAll()
	{
		return new ArrayList<>(Static.getClient().getTileObjects());
	}

	public static TileObject getNearest(int... ids)
	{
		return getNearest(object -> Arrays.stream(ids).anyMatch(id -> id == object.getId()));
	}

	public static TileObject getNearest(Predicate<TileObject> filter)
	{
		Player local = Static.getClient().getLocalPlayer();
		if (local == null || local.getWorldLocation() == null)
		{
			return null;
		}
		WorldPoint from = local.getWorldLocation();
		return Static.getClient().getTileObjects().stream()
			.filter(object -> object != null && filter.test(object))
			.min(Comparator.comparingInt(object -> object.getWorldLocation() == null
				? Integer.MAX_VALUE : from.distanceTo(object.getWorldLocation())))
			.orElse(null);
	}
}
