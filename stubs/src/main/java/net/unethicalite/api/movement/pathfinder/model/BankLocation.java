// Stand-in for the Unethicalite helper BankLocation: a few game banks with their areas, and the nearest one.
package net.unethicalite.api.movement.pathfinder.model;

import net.runelite.api.Player;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public enum BankLocation
{
	FEROX_ENCLAVE(new WorldArea(3127, 3628, 6, 6, 0)),
	CASTLE_WARS(new WorldArea(2439, 3080, 6, 6, 0)),
	EDGEVILLE(new WorldArea(3091, 3488, 8, 12, 0)),
	GRAND_EXCHANGE(new WorldArea(3160, 3484, 10, 10, 0)),
	DRAYNOR(new WorldArea(3092, 3240, 6, 7, 0));

	private final WorldArea area;

	BankLocation(WorldArea area)
	{
		this.area = area;
	}

	public WorldArea getArea()
	{
		return area;
	}

	/**
	 * The bank whose area centre is nearest the local player's tile on the same plane, or null.
	 */
	public static BankLocation getNearest()
	{
		Player local = Static.getClient().getLocalPlayer();
		if (local == null || local.getWorldLocation() == null)
		{
			return null;
		}
		WorldPoint from = local.getWorldLocation();
		BankLocation nearest = null;
		int best = Integer.MAX_VALUE;
		for (BankLocation bank : values())
		{
			int distance = from.distanceTo(bank.area.getCenter());
			if (distance < best)
			{
				best = distance;
				nearest = bank;
			}
		}
		return nearest;
	}
}
