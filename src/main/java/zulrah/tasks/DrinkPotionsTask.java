package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Drinking potions", priority = 5)
public class DrinkPotionsTask extends ZulrahFightTask {
	private static int[] intConstants;

	static {
		initIntConstants();
		initInteractActions();
	}

	@Override
	public boolean execute() {
		for (final PotionType type : PotionType.values())
		{
			if (isZero(type.isEnabled() ? 1 : 0))
			{
				final Item potion = Inventory.getFirst(item -> item.getName().startsWith(type.getNamePrefix()));
				if (isNull(potion))
				{
					continue;
				}
				potion.interact(interactActions[intConstants[0]]);
				return intConstants[1] != 0;
			}
		}
		return intConstants[0] != 0;
	}

	@Inject
	protected DrinkPotionsTask(TaskContext tracker, Client client, SquireZulrahConfig config) {
		super(tracker, client, config);
	}
	private static boolean isNull(final Object o) {
		return o == null;
	}
	private static void initIntConstants() {
		(intConstants = new int[2])[0] = ((0x84 ^ 0xae) & ~(0x7d ^ 0x57));
		intConstants[1] = " ".length();
	}
	private static boolean isZero(final int n) {
		return n == 0;
	}
	// Base64-decodes the input, then XORs each char with the repeating key
	private static String xorDecode(String base64String, final String s) {
		final Base64.Decoder decoder = Base64.getDecoder();
		final byte[] bytes = base64String.getBytes(StandardCharsets.UTF_8);
		base64String = new String(decoder.decode(bytes), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] charArray = s.toCharArray();
		int n = intConstants[0];
		final char[] charArray2 = base64String.toCharArray();
		final int length = charArray2.length;
		int i = intConstants[0];

		while (isLessThan(i, length)) {
			final char c = charArray2[i];

			sb.append((char)(c ^ charArray[n % charArray.length]));
			++n;
			++i;
		}
		return String.valueOf(sb);
	}
	private static boolean isLessThan(final int n, final int n2) {
		return n < n2;
	}
	private static void initInteractActions()
	{
		interactActions = new String[intConstants[1]];
		DrinkPotionsTask.interactActions[intConstants[0]] = xorDecode("", "");
	}
	private static String[] interactActions;
}
