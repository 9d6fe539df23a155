/*
 * Draws a line of text at the tracked NPC's tile every frame, filled from the NPC's orientation,
 * the local player's orientation and their sum. The NPC comes from TaskContext, and the format
 * string comes from the static init, which must fill ints before strings.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Perspective;
import net.runelite.api.Player;
import net.runelite.api.Point;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.unethicalite.api.entities.Players;

public class ZulrahOrientationOverlay extends Overlay {
	private final Client client;
	/**
	 * Holds the format string passed to String.format in render.
	 */
	private static String[] strings;
	private final TaskContext zulrahTracker;
	private static int[] ints;

	static {
		initInts();
		initStrings();
	}

	private static void initStrings() {
		strings = new String[ints[2]];
		// The format gets three int arguments in this order: NPC orientation, player orientation
		// and their sum.
		strings[ints[0]] = decryptString("vGg4u6c3ieW6XytO4nHmW7Ex+Oh1tPULkZAK4eoy1AheHksMaSMcrA==", "GlZnN");
	}

	@Inject
	public ZulrahOrientationOverlay(Client client, TaskContext zulrahTracker) {
		this.client = client;
		this.zulrahTracker = zulrahTracker;
		// Drawn over the scene at positions computed from the world for each frame.
		setLayer(OverlayLayer.ABOVE_SCENE);
		setPosition(OverlayPosition.DYNAMIC);
	}

	private static boolean isNull(Object value) {
		return value == null;
	}

	@Override
	public Dimension render(Graphics2D graphics) {
		// Nothing is drawn while TaskContext tracks no NPC, such as before a spawn or after a
		// despawn.
		NPC npc = zulrahTracker.getZulrahNpc();
		if (isNull(npc)) {
			return null;
		}
		Player player = Players.getLocal();
		if (isNull(player)) {
			return null;
		}
		// The sum is not wrapped, so it can exceed either orientation's own range.
		final String string = String.format(strings[ints[0]], npc.getOrientation(), player.getOrientation(), npc.getOrientation() + player.getOrientation());
		// ints[2] is the height passed for placing the text above the tile.
		final Point point = Perspective.getCanvasTextLocation(client, graphics, npc.getLocalLocation(), string, ints[2]);
		// A tile off screen has no text location, and nothing is drawn.
		if (isNull(point)) {
			return null;
		}
		graphics.drawString(string, point.getX(), point.getY());
		return null;
	}

	private static void initInts() {
		ints = new int[4];
		ints[0] = (0x2E ^ 0xA) & ~(0x98 ^ 0xBC);
		ints[1] = "   ".length();
		ints[2] = " ".length();
		ints[3] = "  ".length();
	}

	/**
	 * Same scheme as TaskContext.decryptString, with the mode taken from ints[3].
	 */
	private static String decryptString(String encrypted, String key) {
		try {
			final MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			final byte[] digestedPassword = messageDigest.digest(key.getBytes(StandardCharsets.UTF_8));
			final SecretKeySpec secretKey = new SecretKeySpec(digestedPassword, "Blowfish");
			final Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(ints[3], secretKey);
			final String decryptedString = new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
			return decryptedString;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
