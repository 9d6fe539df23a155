/*
 * Runs in the collecting state near the priestess NPC and does one action per call. When item
 * 12791 is held along with an item whose name ends with strings[6], it uses that item on 12791.
 * Otherwise it checks the dialog and message text for completion, answers the options widget, or
 * else interacts with the priestess. The static block fills the string table once at class load,
 * and every text match and interaction option comes from it. A matching dialog or message sets the
 * plugin state to DONE.
 */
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
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Collecting items", priority = Integer.MAX_VALUE - 1, blocking = true, register = true)
public class CollectItemsTask extends BaseZulrahTask
{
	/**
	 * Holds seven entries, read only by executeStep; decryptCipher and decryptDes store null at
	 * their index on any exception.
	 */
	private static String[] strings;
	private static final int messageWidgetId = 39452682;
	private static final int optionsWidgetId = 39452678;

	static
	{
		// Decodes the encoded string table used by this task
		strings = new String[7];
		strings[0] = decryptCipher("", "");
		strings[1] = decryptXor("", "");
		strings[2] = decryptCipher("", "");
		strings[3] = decryptDes("", "");
		strings[4] = decryptXor("", "");
		strings[5] = decryptDes("", "");
		strings[6] = decryptCipher("", "");
	}

	@Inject
	public CollectItemsTask(SquireZulrahConfig config, SquireZulrah zulrah, Client client)
	{
		super(config, zulrah, client, ProgressState.COLLECTING_ZULRAH);
	}

	private static String decryptCipher(String encoded, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
				.digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
				.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	private static String decryptDes(String encoded, String key)
	{
		try
		{
			// DES takes an 8-byte key, so the digest of the key text is cut to its first 8 bytes.
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
				.digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
				.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Base64-decodes the input, then XORs each char with the key char at its index modulo the key
	 * length; with a 3-char key, chars 0 and 3 share key char 0.
	 */
	private static String decryptXor(String encoded, String key)
	{
		encoded = new String(Base64.getDecoder()
			.decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		for (char c : encoded.toCharArray())
		{
			builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(builder);
	}

	@Override
	public boolean executeStep()
	{
		NPC priestess = NPCs.getNearest(priestessNpcId);
		if (priestess == null)
		{
			return false;
		}

		if (Inventory.contains(12791))
		{
			// If 12791 is held but no item name matches, control falls through to the checks
			// below.
			Item magic = Inventory.getFirst(item -> item.getName().endsWith(strings[6]));
			if (magic != null)
			{
				magic.useOn(Inventory.getFirst(12791));
				return true;
			}
		}

		// There is no return here, so after DONE is set the widget checks below still run in this
		// same call.
		if (Dialog.isOpen() && Dialog.getText().contains(strings[0]))
		{
			this.zulrah.setState(ProgressState.DONE);
		}

		Widget message = this.client.getWidget(messageWidgetId);
		if (Widgets.isVisible(message))
		{
			// Only the text before the first match of strings[1] is searched; split treats
			// strings[1] as a regex.
			if (message.getText().split(strings[1])[0].contains(strings[2]))
			{
				this.zulrah.setState(ProgressState.DONE);
				return false;
			}
		}

		Widget options = this.client.getWidget(optionsWidgetId);
		if (Widgets.isVisible(options))
		{
			options.interact(strings[3], strings[4]);
			return true;
		}

		priestess.interact(strings[5]);
		return true;
	}
}
