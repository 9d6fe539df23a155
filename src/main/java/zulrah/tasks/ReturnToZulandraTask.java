package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Returning to Zul'Andra", priority = 10, blocking = true)
public class ReturnToZulandraTask extends ZulrahRegionTask
{
	@Inject
	protected ReturnToZulandraTask(Client client, SquireZulrahConfig config)
	{
		super(client, config);
	}

	@Override
	public boolean execute()
	{
		int hasCures;
		if (isAtLeast(Inventory.getCount(item -> item.hasAction(new String[]{stringConstants[intConstants[3]]})), config.multiple()) && !isZero(config.multiple()))
		{
			// no cure item in the inventory while the cure option needs one
			if (isZero(Inventory.contains(item -> item.getName().startsWith(config.cure().getItemName())) ? intConstants[1] : intConstants[0]) && isNotSame(config.cure(), CureOption.CURE_SELF) && !isSame(config.cure(), CureOption.IGNORE))
			{
				hasCures = intConstants[0];
			} else
			{
				hasCures = intConstants[1];
			}

			// don't continue while a required cure item is missing
			if (isZero(hasCures))
			{
				return intConstants[0] != 0;
			}

			// check if a dialog has popped open
			if (isNonZero(Dialog.isViewingOptions() ? intConstants[1] : intConstants[0]))
			{
				Dialog.chooseOption(stringConstants[intConstants[0]]);
				return intConstants[1] != 0;
			}

			// find the nearest object to interact with
			TileObject altar = TileObjects.getNearest(intConstants[2]);
			if (isNull(altar))
			{
				return intConstants[0] != 0;
			}

			altar.interact(stringConstants[intConstants[1]]);
			return intConstants[1] != 0;
		}

		return intConstants[0] != 0;
	}

	private static int[] intConstants;
	private static String[] stringConstants;

	static
	{
		initIntConstants();
		initStringConstants();
	}

	private static boolean isAtLeast(int toBeTested, int max)
	{
		return toBeTested >= max;
	}

	private static boolean isZero(int toBeTested)
	{
		return toBeTested == 0;
	}

	private static boolean isSame(Object obj1, Object obj2)
	{
		return obj1 == obj2;
	}

	private static boolean isNonZero(int toBeTested)
	{
		return toBeTested != 0;
	}

	private static boolean isNotSame(Object obj1, Object obj2)
	{
		return obj1 != obj2;
	}

	private static boolean isNull(Object obj)
	{
		return obj == null;
	}

	private static void initIntConstants()
	{
		intConstants = new int[6];
		intConstants[0] = 0;
		intConstants[1] = 1;
		intConstants[2] = ~0x120a & 0x3fbf;
		intConstants[3] = 2;
		intConstants[4] = 2 + 1;
		intConstants[5] = 0xb4 ^ 0xbc;
	}

	private static void initStringConstants()
	{
		stringConstants = new String[intConstants[1] + intConstants[3]];
		stringConstants[intConstants[0]] = decryptBlowfish("", "");
		stringConstants[intConstants[1]] = decryptBlowfish("", "jEdkg");
		stringConstants[intConstants[3]] = decryptDes("", "USUND");
	}

	/**
	 * DES decryption, keyed with the truncated digest of the key
	 * @param encoded       Base64 input to decrypt
	 * @param key           Key to derive the DES key from
	 *
	 * @return              Decrypted input, or null on failure
	 */
	private static String decryptDes(String encoded, String key)
	{
		try
		{
			// hash the key
			byte[] digest = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
			byte[] keyBytes = Arrays.copyOf(digest, intConstants[5]);
			SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "DES");

			// decrypt
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[3], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return null;
	}

	/**
	 * Blowfish decryption implementation
	 * @param encoded       Base64 input to decrypt
	 * @param key           Key to derive the Blowfish key from
	 *
	 * @return              Decrypted input, or null on failure
	 */
	private static String decryptBlowfish(String encoded, String key)
	{
		try
		{
			// hash the key
			byte[] digest = MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec keySpec = new SecretKeySpec(digest, "Blowfish");

			// decrypt
			Cipher blowfishCipher = Cipher.getInstance("Blowfish");
			blowfishCipher.init(intConstants[3], keySpec);
			return new String(blowfishCipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e)
		{
			e.printStackTrace();
		}

		return null;
	}
}
