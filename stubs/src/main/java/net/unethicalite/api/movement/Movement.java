// Stand-in for the Unethicalite helper Movement: walks to tiles and areas, and reads and toggles running.
package net.unethicalite.api.movement;

import net.runelite.api.Player;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public final class Movement
{
	private Movement()
	{
	}

	/**
	 * This stub only logs the target tile, whereas Unethicalite's Movement walks the player there.
	 */
	public static void walkTo(WorldPoint point)
	{
		Static.getClient().log("Walk to: " + point);
	}

	public static void walkTo(WorldArea area)
	{
		walkTo(area.getCenter());
	}

	public static void walkTo(int x, int y, int plane)
	{
		walkTo(new WorldPoint(x, y, plane));
	}

	public static void walk(WorldPoint point)
	{
		Static.getClient().log("Walk: " + point);
	}

	public static void setDestination(int sceneX, int sceneY)
	{
		Static.getClient().log("Destination: " + sceneX + ", " + sceneY);
	}

	/**
	 * Whether the local player stands still, so that a new walk is worth starting.
	 */
	public static boolean shouldWalk()
	{
		Player local = Static.getClient().getLocalPlayer();
		return local != null && !local.isMoving();
	}

	public static boolean isRunEnabled()
	{
		return Static.getClient().isRunEnabled();
	}

	public static int getRunEnergy()
	{
		return Static.getClient().getRunEnergy();
	}

	public static void toggleRun()
	{
		Static.getClient().log("Run: Toggle");
	}
}
