/*
 * Shows a top-left panel of bot stats each frame. The panel lists a title and a fixed line, then
 * run time since the plugin started, the current task, trips, messages, and despawn count with an
 * hourly rate. While a Zulrah NPC is tracked it adds health, phase and form. The labels are
 * decoded once, when the class loads, by three helpers, and render only reads them.
 */
package gg.normetro.zulrah.overlay;

import zulrah.tasks.TaskContext;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.zulrah.SquireZulrah;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.runelite.api.util.Text;
import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayPriority;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

@Singleton
public class ZulrahInfoBox extends OverlayPanel {

    // Overlay texts, decoded once when the class is loaded.
    private static final String[] LABELS = new String[12];

    static {
        // Each slot matches one render line; slot 8 is a format string that gets the despawn count
        // and the hourly rate, and a helper that fails leaves null in its slot.
        LABELS[0] = decryptDes("", "");
        LABELS[1] = decryptWithDigestKey("", "");
        LABELS[2] = decryptDes("", "");
        LABELS[3] = decodeXor("", "");
        LABELS[4] = decryptWithDigestKey("", "");
        LABELS[5] = decodeXor("", "");
        LABELS[6] = decryptDes("", "");
        LABELS[7] = decryptDes("", "");
        LABELS[8] = decryptDes("", "");
        LABELS[9] = decryptWithDigestKey("", "");
        LABELS[10] = decryptDes("", "");
        LABELS[11] = decryptDes("", "");
    }

    /**
     * Supplies the despawn count, the tracked Zulrah NPC and the current phase.
     */
    private final TaskContext context;
    /**
     * Supplies the start time, the paint switch, trip and message counts, and the task manager.
     */
    private final SquireZulrah zulrahPlugin;

    /**
     * Guice injects both collaborators, and the panel is fixed at top-left with low priority
     * before its first render.
     */
    @Inject
    public ZulrahInfoBox(SquireZulrah zulrahPlugin, TaskContext context) {
        this.zulrahPlugin = zulrahPlugin;
        this.context = context;
        setPosition(OverlayPosition.TOP_LEFT);
        setPriority(OverlayPriority.LOW);
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        // Returning null adds no children and draws nothing this frame.
        if (zulrahPlugin.isPaintDisabled()) {
            return null;
        }

        // Background and some padding.
        panelComponent.setBorder(new Rectangle(10, 10, 10, 10));

        // Sets a fixed width of 258 with no fixed height.
        panelComponent.setPreferredSize(new Dimension(258, 0));

        // Title line.
        panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_ORANGE)
                .text(LABELS[0])
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(LABELS[1])
                .right(LABELS[2])
                .build());

        // Run time is measured from the plugin's start instant to now on every frame.
        Duration duration = Duration.between(zulrahPlugin.getStarted(), Instant.now());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(LABELS[3])
                .right(Time.format(duration))
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(LABELS[4])
                .right(zulrahPlugin.getManager().getCurrentTask())
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(LABELS[5])
                .right(String.valueOf(zulrahPlugin.getTripCount()))
                .build());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(LABELS[6])
                .right(String.valueOf(zulrahPlugin.getMessageCount()))
                .build());

        // The long rate is cut to int for display; for example, 12 despawns after 2 hours gives 6.
        int rate = (int) ratePerHour(context.getDespawnCount());

        panelComponent.getChildren().add(LineComponent.builder()
                .left(LABELS[7])
                .right(String.format(LABELS[8], context.getDespawnCount(), rate))
                .build());

        // The health, phase and form lines are added only while this reference is non-null.
        NPC zulrah = context.getZulrahNpc();

        if (zulrah != null) {
            // Scales the health ratio by 4.25 and truncates, so a ratio of 30 shows as 127.
            panelComponent.getChildren().add(LineComponent.builder()
                    .left(LABELS[9])
                    .right(String.valueOf((int) (zulrah.getHealthRatio() * 4.25)))
                    .build());

            panelComponent.getChildren().add(LineComponent.builder()
                    .left(LABELS[10])
                    .right(Text.titleCase(context.getCurrentPhase().getValue()))
                    .build());

            // Form comes from the same phase value as the line above, title-cased.
            panelComponent.getChildren().add(LineComponent.builder()
                .left(LABELS[11])
                .right(Text.titleCase(context.getCurrentPhase().getValue().getForm()))
                .build());
        }

        // The parent panel lays out and draws the children added above, and returns their size.
        return super.render(graphics);
    }

    /**
     * Scales the count by one hour over the elapsed time: 5 events in 30 minutes gives 5 ×
     * 3,600,000 / 1,800,000 = 10. A zero duration returns 0 rather than dividing by zero.
     */
    public long ratePerHour(int nbr) {
        Duration duration = Duration.between(zulrahPlugin.getStarted(), Instant.now());
        return !duration.isZero() ? (int) (nbr * (double) Duration.ofHours(1).toMillis() / duration.toMillis()) : 0;
    }

    // Base64-decodes the text, then XORs it with the key repeated over its length.
    private static String decodeXor(String encoded, String key) {
        // The text is Base64-decoded to bytes and read back as UTF-8 before the XOR.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            // The modulo cycles the key, so with a 3-character key the fourth character reuses the
            // first key character.
            decoded.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(decoded);
    }

    // Decrypts Base64 text with a key made from the digest of the given key text.
    private static String decryptWithDigestKey(String encrypted, String key) {
        try {
            // The key bytes are the whole digest of the key text.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Decrypts Base64 text with DES, keyed by the first 8 bytes of the key text's digest.
    private static String decryptDes(String encrypted, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure prints the trace and returns null instead of throwing out of the static
            // initializer.
            e.printStackTrace();
            return null;
        }
    }
}
