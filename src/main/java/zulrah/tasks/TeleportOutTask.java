package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Teleporting out", priority = 1)
public class TeleportOutTask extends ZulrahRegionTask
{
	@Inject
	protected TeleportOutTask(Client client, SquireZulrahConfig config)
	{
		super(client, config);
	}

	@Override
	public boolean execute()
	{
		// check if we've received the loot
		if (isZero(zulrahPlugin.isLootReceived() ? intConstants[1] : intConstants[0]))
		{
			return intConstants[0] != 0;
		}

		// count inventory items that have the required action
		int count = Inventory.getCount(item -> item.hasAction(new String[]{stringConstants[intConstants[0]]}));

		// get whether we have cures in our inventory (or don't need any)
		int hasCures;
		if (isZero(Inventory.contains(item -> item.getName().startsWith(config.cure().getItemName())) ? intConstants[1] : intConstants[0]) && !isSame(config.cure(), CureOption.IGNORE))
		{
			hasCures = intConstants[0];
		} else
		{
			hasCures = intConstants[1];
		}

		// enough items left and cures available: stay
		if (isAtLeast(count, config.multiple()) && isNonZero(config.multiple()) && isNonZero(hasCures))
		{
			return intConstants[0] != 0;
		}

		zulrahPlugin.setActive(true);
		TeleportItemSpec t = config.bankTeleportItem();
		Item teleportItem = Inventory.getFirst(item -> item.getName().startsWith(t.getItemName()));
		if (isNotNull(teleportItem))
		{
			t.getTeleportAction().accept(teleportItem);
			return intConstants[1] != 0;
		}

		// else use the configured bank location's travel method
		return config.bankLocation().getTravelAction().getAsBoolean();
	}

	private static String[] stringConstants;
	private static int[] intConstants;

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

	private static boolean isNotNull(Object obj)
	{
		return obj != null;
	}

	private static boolean isNonZero(int toBeTested)
	{
		return toBeTested != 0;
	}

	private static void initIntConstants()
	{
		intConstants = new int[2];
		intConstants[0] = 0;
		intConstants[1] = 1;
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
