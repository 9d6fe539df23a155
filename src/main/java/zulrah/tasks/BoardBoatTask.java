package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.api.World;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Worlds;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(name = "Boarding boat", priority = 10)
public class BoardBoatTask extends ZulrahTask
{
	private final SquireZulrah plugin;

	@Inject
	protected BoardBoatTask(Client client, SquireZulrahConfig config, SquireZulrah zulrah)
	{
		super(client, config);
		this.plugin = zulrah;
	}

	@Override
	public boolean executeTask()
	{
		// only continue once the plugin state is DONE
		if (isNotSame(plugin.getState(), ProgressState.DONE)) return intConstants[0] != 0;

		// get the nearest tile object to us that matches boat ID
		TileObject boat = TileObjects.getNearest(boatObjectId);

		// act only when the boat is found and walking is allowed
		if (isNotNull(boat) && !isZero(Movement.shouldWalk() ? intConstants[1] : intConstants[0]))
		{
			int currTick = Static.getClient().getTickCount();
			if (isGreaterThan(currTick - plugin.getStartTick(), hopCooldownTicks) && isNonZero(config.hop() ? intConstants[1] : intConstants[0]))
			{
				// if the world hopper is open then update start tick
				if (isNonZero(Worlds.isHopperOpen() ? intConstants[1] : intConstants[0]))
				{
					plugin.setStartTick(currTick);
				}

				// hop to another normal members world in the same location
				World currentWorld = Worlds.getCurrentWorld();
				Worlds.hopTo(Worlds.getRandom(world -> world != currentWorld &&
						isNonZero(world.isNormal() ? intConstants[1] : intConstants[0]) &&
						isNonZero(world.isMembers() ? intConstants[1] : intConstants[0]) &&
						isEqual(world.getLocation(), currentWorld.getLocation())));

				return intConstants[1] != 0;
			}

			boat.interact(stringConstants[intConstants[0]]);
			return intConstants[1] != 0;
		}

		return intConstants[0] != 0;
	}

	private static int[] intConstants;
	private static String[] stringConstants;
	private static final int boatObjectId;
	private static final int hopCooldownTicks;

	static
	{
		initIntConstants();
		initStringConstants();
		boatObjectId = intConstants[2];
		hopCooldownTicks = intConstants[3];
	}

	private static boolean isNotNull(Object obj)
	{
		return obj != null;
	}

	private static boolean isNonZero(int toBeTested)
	{
		return toBeTested != 0;
	}

	private static boolean isZero(int toBeTested)
	{
		return toBeTested == 0;
	}

	private static boolean isNotSame(Object obj1, Object obj2)
	{
		return obj1 != obj2;
	}

	private static boolean isGreaterThan(int threshold, int toBeTested)
	{
		return threshold > toBeTested;
	}

	private static boolean isEqual(int obj1, int obj2)
	{
		return obj1 == obj2;
	}

	private static void initIntConstants()
	{
		intConstants = new int[4];
		intConstants[0] = 0;
		intConstants[1] = 1;
		intConstants[2] = 0x7f55 &~ 22529;
		intConstants[3] = 0x377c &~ 0x200c;
	}

	private static void initStringConstants()
	{
		stringConstants = new String[intConstants[1]];
		stringConstants[intConstants[0]] = decodeString("", "");
	}

	/**
	 * Decodes a Base64 string XORed with a key
	 * @param encodedString     String to decode
	 * @param key               Key to use for XOR
	 *
	 * @return                  Decoded string
	 */
	private static String decodeString(String encodedString, String key)
	{
		// decode the Base64 input
		encodedString = new String(Base64.getDecoder().decode(encodedString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

		// initialize variables
		StringBuilder k = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int j = intConstants[0];

		// XOR each character with the repeating key
		for (char c : encodedString.toCharArray())
		{
			k.append((char) (c ^ keyChars[j++ % keyChars.length]));
		}

		// convert the decoded characters into a string and return it
		return String.valueOf(k);
	}
}
