/*
 * Uses an inventory item when the plugin is not active. It looks for the first item matching
 * either of two item ids and reads a varbit. It uses the item with the menu action held in
 * strings[0] only while that varbit is not positive. The static initializer fills the constants
 * table before the strings table, because decoding the strings reads constants; run needs both.
 */
package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Using imbued heart", priority = 5)
public class ImbuedHeartTask extends Task {
    @Inject
    private SquireZulrah plugin;

    /**
     * Every early exit returns the same flag, built from constants[0]. Only the path that reaches
     * the interaction returns the flag built from constants[3].
     */
    public boolean run() {
        if (plugin.isActive()) {
            return constants[0] != 0;
        }
        Item heart = Inventory.getFirst(constants[2], constants[4]);
        if (isNull(heart)) return constants[0] != 0;
        // A positive varbit value skips the use, so the item is used only while the varbit reads
        // zero or less.
        if (isPositive(Vars.getBit(constants[5])))
            return constants[0] != 0;

        heart.interact(strings[0]);
        return constants[3] != 0;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isPositive(int value) {
        return value > 0;
    }

    /**
     * Hashes the UTF-8 key bytes and cuts the digest down to a DES key. It then Base64-decodes the
     * ciphertext and runs the cipher in the mode given by constants[1]. Any exception is printed
     * and null is returned, so a strings entry can end up null.
     */
    private static String decryptDes(String ciphertext, String key) {
        try {
            MessageDigest keyGenerator = MessageDigest.getInstance("");
            byte[] decryptionKey = keyGenerator.digest(key.getBytes(StandardCharsets.UTF_8));
            // Arrays.copyOf truncates or zero-pads the digest to exactly the length held in
            // constants[6].
            byte[] des56 = Arrays.copyOf(decryptionKey, constants[6]);
            SecretKeySpec keySpec = new SecretKeySpec(des56, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[1], keySpec);
            byte[] decodedCiphertext = Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8));
            byte[] plaintext = cipher.doFinal(decodedCiphertext);
            return new String(plaintext, StandardCharsets.UTF_8);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return null;
    }

    private static void initStrings() {
        // The array size comes from constants, so initConstants must already have run or this
        // throws a NullPointerException.
        strings = new String[constants[3]];
        strings[constants[0]] = decryptDes("",
                "");
    }

    private static void initConstants() {
        constants = new int[7];
        constants[0] = (0x6d ^ 0x61) & ~(0x91 ^ 0x9d);
        constants[1] = "  ".length();
        constants[2] = -(~0x22b2 & 0x2ebe) & (~0x2100 & 0x7dff);
        constants[3] = " ".length();
        constants[4] = -(~0xb68 & 0x1f6d) & (~0 & 0x7ffd);
        constants[5] = -(~0x4058 & 0x4a5b) & (~0x2004 & 0x3ef7);
        constants[6] = 0x94 ^ 0xae ^ (0x23 ^ 0x11);
    }

    private static int[] constants;
    private static String[] strings;

    static {
        // The order matters: strings are decoded with values from the constants table.
        initConstants();
        initStrings();
    }
}
