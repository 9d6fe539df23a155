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
	private final SquireZulrah zulrah2;

	@Inject
	protected BoardBoatTask(Client client, SquireZulrahConfig config, SquireZulrah zulrah)
	{
		super(client, config);
		this.zulrah2 = zulrah;
	}

	@Override
	public boolean executeTask()
	{
		// only continue once the plugin state is DONE
		if (isNotSame(zulrah2.getState(), ProgressState.DONE)) return intConstants2[0] != 0;

		// get the nearest tile object to us that matches boat ID
		TileObject boat = TileObjects.getNearest(boatObjectId);

		// act only when the boat is found and walking is allowed
		if (isNotNull(boat) && !isZero14(Movement.shouldWalk() ? intConstants2[1] : intConstants2[0]))
		{
			int currTick = Static.getClient().getTickCount();
			if (isGreaterThan(currTick - zulrah2.getStartTick(), hopCooldownTicks) && isNonZero7(config.hop() ? intConstants2[1] : intConstants2[0]))
			{
				// if the world hopper is open then update start tick
				if (isNonZero7(Worlds.isHopperOpen() ? intConstants2[1] : intConstants2[0]))
				{
					zulrah2.setStartTick(currTick);
				}

				// hop to another normal members world in the same location
				World currentWorld = Worlds.getCurrentWorld();
				Worlds.hopTo(Worlds.getRandom(world -> world != currentWorld &&
						isNonZero7(world.isNormal() ? intConstants2[1] : intConstants2[0]) &&
						isNonZero7(world.isMembers() ? intConstants2[1] : intConstants2[0]) &&
						isEqual(world.getLocation(), currentWorld.getLocation())));

				return intConstants2[1] != 0;
			}

			boat.interact(stringConstants[intConstants2[0]]);
			return intConstants2[1] != 0;
		}

		return intConstants2[0] != 0;
	}

	private static int[] intConstants2;
	private static String[] stringConstants;
	private static final int boatObjectId;
	private static final int hopCooldownTicks;

	static
	{
		initIntConstants2();
		initStringConstants();
		boatObjectId = intConstants2[2];
		hopCooldownTicks = intConstants2[3];
	}

	private static boolean isNotNull(Object obj)
	{
		return obj != null;
	}

	private static boolean isNonZero7(int toBeTested)
	{
		return toBeTested != 0;
	}

	private static boolean isZero14(int toBeTested)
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

	private static void initIntConstants2()
	{
		intConstants2 = new int[4];
		intConstants2[0] = 0;
		intConstants2[1] = 1;
		intConstants2[2] = 0x7f55 &~ 22529;
		intConstants2[3] = 0x377c &~ 0x200c;
	}

	private static void initStringConstants()
	{
		stringConstants = new String[intConstants2[1]];
		stringConstants[intConstants2[0]] = decodeString("", "");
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
		int j = intConstants2[0];

		// XOR each character with the repeating key
		for (char c : encodedString.toCharArray())
		{
			k.append((char) (c ^ keyChars[j++ % keyChars.length]));
		}

		// convert the decoded characters into a string and return it
		return String.valueOf(k);
	}
}
