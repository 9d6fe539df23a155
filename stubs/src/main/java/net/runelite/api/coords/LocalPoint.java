// Stand-in for the RuneLite client's LocalPoint: a position in the loaded scene, 128 units a tile.
package net.runelite.api.coords;

import net.runelite.api.Client;

public class LocalPoint
{
	private static final int SCENE_SIZE = 104;
	private final int x;
	private final int y;

	public LocalPoint(int x, int y)
	{
		this.x = x;
		this.y = y;
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	/**
	 * The centre of a world tile in the scene, or null when the tile is not loaded.
	 */
	public static LocalPoint fromWorld(Client client, WorldPoint world)
	{
		if (world == null || world.getPlane() != client.getPlane())
		{
			return null;
		}
		int sceneX = world.getX() - client.getBaseX();
		int sceneY = world.getY() - client.getBaseY();
		if (sceneX < 0 || sceneY < 0 || sceneX >= SCENE_SIZE || sceneY >= SCENE_SIZE)
		{
			return null;
		}
		return new LocalPoint((sceneX << 7) + 64, (sceneY << 7) + 64);
	}
}
