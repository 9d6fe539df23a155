package zulrah.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.input.Keyboard;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Widgets;
import net.unethicalite.client.Static;

@TaskDesc(name = "Handling house", priority = 10)
public class HandlingHouseTask extends BankingTaskBase
{
	private static int[] INT_ARRAY;
	private static String[] STRING_ARRAY;

	static
	{
		initConstants();
		initStrings();
	}

	@Override
	public boolean run()
	{
		// Only acts outside the target regions while a bank trip is needed
		if (!(isZero(isInRegion() ? 1 : 0) && !isZero(getBankLoadout().needsToBank() ? 1 : 0)))
		{
			return INT_ARRAY[0] != 0;
		}
		if (isGreaterThan(Inventory.getCount(i -> i.hasAction(i2 -> STRING_ARRAY[INT_ARRAY[6]].equals(i2))), config.multiple()) && isNonZero(config.multiple()))
		{
			return INT_ARRAY[0] != 0;
		}
		if (isNonZero(isBusy() ? 1 : 0))
		{
			return INT_ARRAY[0] != 0;
		}
		if (isZero(client.isInInstancedRegion() ? 1 : 0))
		{
			return INT_ARRAY[0] != 0;
		}
		if (isNonZero(Players.getLocal().isIdle() ? 1 : 0) && !isSame(Static.getClient().getGameState(), GameState.LOADING))
		{
			if (isNonZero(Widgets.isVisible(Widgets.get(INT_ARRAY[1], INT_ARRAY[0])) ? 1 : 0))
			{
				Keyboard.type((char) INT_ARRAY[2]);
				return INT_ARRAY[3] != 0;
			}
			TileObject house = TileObjects.getNearest(o ->
			{
				int matches;

				if (isNotNull(o.getName()) && isNonZero(o.getName().contains(STRING_ARRAY[INT_ARRAY[3]]) ? 1 : 0))
				{
					matches = INT_ARRAY[3];

				}
				else
				{
					matches = INT_ARRAY[0];

				}

				return (matches & 1) != 0;
			});
			if (isNotNull(house))
			{
				house.interact(STRING_ARRAY[INT_ARRAY[0]]);
				return INT_ARRAY[3] != 0;
			}
			return INT_ARRAY[0] != 0;
		}
		else
		{
			return INT_ARRAY[0] != 0;
		}
	}

	private boolean isInRegion()
	{
		if (isZero(client.isInInstancedRegion() ? 1 : 0))
		{
			return INT_ARRAY[0] != 0;
		}
		int[] mapRegions = client.getMapRegions();
		int i = mapRegions.length;

		for (int n = INT_ARRAY[0]; isLessThan(n, i); ++n)
		{
			int regionId = mapRegions[n];
			if (!notEquals(regionId, INT_ARRAY[4]) || intEquals(regionId, INT_ARRAY[5]))
			{
				return INT_ARRAY[3] != 0;
			}
		}
		return INT_ARRAY[0] != 0;
	}

	@Inject
	protected HandlingHouseTask(SquireZulrah zulrah, SquireZulrahConfig config, Client client, GearSetManager gearSetManager)
	{
		super(zulrah, config, client, gearSetManager);
	}

	@Override
	public boolean performBanking()
	{
		return INT_ARRAY[0] != 0;
	}

	private static boolean intEquals(int a, int b)
	{
		return a == b;
	}

	private static boolean notEquals(int a, int b)
	{
		return a != b;
	}

	private static void initConstants()
	{
		INT_ARRAY = new int[9];
		INT_ARRAY[0] = (0xB6 ^ 0x86 ^ (0xC8 ^ 0x98)) & (0x8E ^ 0x86 ^ (0x50 ^ 0x38) ^ -" ".length());
		INT_ARRAY[1] = ~0x7C80 & 0x7ECE;
		INT_ARRAY[2] = 0x68 ^ 0x5B;
		INT_ARRAY[3] = " ".length();
		INT_ARRAY[4] = -" ".length() & (~0x1089 & 0x33B9);
		INT_ARRAY[5] = -(~0x66E0 & 0x76F1) & (~0xCC0 & 0x3FFF);
		INT_ARRAY[6] = "  ".length();
		INT_ARRAY[7] = "   ".length();
		INT_ARRAY[8] = 0xB0 ^ 0xB8;
	}

	private static boolean isSame(Object a, Object b)
	{
		return a == b;
	}

	private static void initStrings()
	{
		STRING_ARRAY = new String[INT_ARRAY[7]];
		STRING_ARRAY[INT_ARRAY[0]] = decryptDes("", "");
		STRING_ARRAY[INT_ARRAY[3]] = decodeXor("", "");
		STRING_ARRAY[INT_ARRAY[6]] = decodeXor("", "");
	}

	private static boolean isGreaterThan(int a, int b)
	{
		return a > b;
	}

	private static boolean isLessThan(int a, int b)
	{
		return a < b;
	}

	private static boolean isNonZero(int a)
	{
		return a != 0;
	}

	private static boolean isNotNull(Object a)
	{
		return a != null;
	}

	private static boolean isZero(int a)
	{
		return a == 0;
	}

	// Base64-decodes the text and XORs it with the repeating key
	private static String decodeXor(String encoded, String key)
	{
		encoded = new String(Base64.getDecoder()
				.decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = INT_ARRAY[0];
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		int index = INT_ARRAY[0];
		while (isLessThan(index, length))
		{
			char c = chars[index];
			builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			++keyIndex;
			++index;
		}
		return String.valueOf(builder);
	}

	// Decrypts Base64 DES ciphertext with a key derived from the digest of the given key text
	private static String decryptDes(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), INT_ARRAY[8]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(INT_ARRAY[6], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
}
