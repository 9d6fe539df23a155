package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;

@TaskDesc(name = "Attacking zulrah", priority = 35, register = true)
public class AttackZulrahTask extends ZulrahFightTask {
	private final SquireZulrah zulrah;
	private int lastMessageTick;
	private static int[] intConstants;
	private static String[] targetNames;
	static {
		initIntConstants();
		initTargetNames();
	}

	@Override
	public boolean execute() {
		if (isAtMost(client.getTickCount() - context.getLastResetTick(), intConstants[0])) {
			return intConstants[1] != 0;
		}
		final NPC zulrah = NPCs.getNearest(targetNames[intConstants[1]]);
		if (isNotNull(zulrah) && intsDiffer(zulrah.getAnimation(), intConstants[2]) && !isNonZero(zulrah.isDead() ? 1 : 0)) {
			final Player player = Players.getLocal();
			final ZulrahPhase currentPhase = context.getCurrentPhase().getValue();
			if (isNonZero(player.isMoving() ? 1 : 0) && isSameRef(currentPhase, ZulrahPhase.INITIAL)) {
				return intConstants[1] != 0;
			}
			if (isSameRef(currentPhase, ZulrahPhase.JAD_PHASE_W) && isAtLeast(context.getProjectileCount(), intConstants[3])) {
				return intConstants[1] != 0;
			}
			if (!isNull(player.getInteracting()) || isAtMost(client.getTickCount() - lastMessageTick, intConstants[0])) {
				return intConstants[1] != 0;
			}
			if (isNonZero(player.isMoving() ? 1 : 0) && isSameRef(currentPhase, ZulrahPhase.MAGMA_CENTER_NW)) {
				return intConstants[1] != 0;
			}
			zulrah.interact(intConstants[0]);
			sleep(intConstants[0]);
			return intConstants[0] != 0;
		} else {
			return intConstants[1] != 0;
		}
	}

	@Inject
	protected AttackZulrahTask(SquireZulrah zulrah, TaskContext zulrahTracker, Client client, SquireZulrahConfig config) {
		super(zulrahTracker, client, config);
		this.zulrah = zulrah;
	}
	private static boolean isNotNull(final Object o) {
		return o != null;
	}
	private static boolean isNull(final Object o) {
		return o == null;
	}
	private static boolean isNonZero(final int i) {
		return i != 0;
	}
	private static boolean intsDiffer(final int i, final int j) {
		return i != j;
	}
	private static boolean isAtLeast(final int n, final int n2) {
		return n >= n2;
	}
	private static boolean isAtMost(final int n, final int n2) {
		return n <= n2;
	}
	private static boolean isLessThan(final int n, final int n2) {
		return n < n2;
	}
	// Base64-decodes the input, then XORs each char with the repeating key
	private static String xorDecode(String base64String, final String s) {
		final Base64.Decoder decoder = Base64.getDecoder();
		final byte[] bytes = base64String.getBytes(StandardCharsets.UTF_8);
		base64String = new String(decoder.decode(bytes), StandardCharsets.UTF_8);
		final StringBuilder sb = new StringBuilder();
		final char[] charArray = s.toCharArray();
		int n = intConstants[1];
		final char[] charArray2 = base64String.toCharArray();
		final int length = charArray2.length;
		int i = intConstants[1];
		while (isLessThan(i, length)) {
			final char c = charArray2[i];
			sb.append((char)(c ^ charArray[n % charArray.length]));
			++n;
			++i;
        }
		return String.valueOf(sb);
	}
	private static boolean isSameRef(final Object o, final Object o2) {
		return o == o2;
	}
	// Decrypts a Base64 cipher text with a key derived from the digest of the second argument
	private static String decryptCipher(final String s, final String s2) {
		try {
			final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(s2.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher instance = Cipher.getInstance("");
			instance.init(intConstants[4], secretKeySpec);
			return new String(instance.doFinal(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
	@Subscribe
	public void onChatMessage(final ChatMessage chatMessage) {
		if (isNonZero(chatMessage.getMessage().contains(targetNames[intConstants[0]]) ? 1 : 0)) {
			lastMessageTick = client.getTickCount();
		}
	}
	private static void initIntConstants() {
		(intConstants = new int[5])[0] = " ".length();
		intConstants[1] = ((97 + 40 - 56 + 85 ^ 10 + 41 - -95 + 35) & (0x56 ^ 0x6b ^ (7 ^ 0x29) ^ -" ".length()));
		intConstants[2] = (~0x640e & 0x77de);
		intConstants[3] = (0x39 ^ 0x27 ^ (0x8a ^ 0x9c));
		intConstants[4] = "  ".length();
	}
	private static void initTargetNames() {
		targetNames = new String[intConstants[4]];
		AttackZulrahTask.targetNames[intConstants[1]] = decryptCipher("", "");
		AttackZulrahTask.targetNames[intConstants[0]] = xorDecode("", "");
	}
}
