/*
 * Uses a teleport item once the plugin reports DONE and is inactive. It acts only when the
 * configured transport is the teleport option and RegionLocator places the player in region
 * constants[1]. It takes the first inventory item with id constants[3] and interacts with it using
 * the action in strings[0]. Any failed check returns the constants[0] flag, and a successful
 * interaction returns the constants[2] flag. Constants are built before strings, since decoding
 * reads them.
 */
package zulrah.tasks;

import gg.normetro.api.InventorySetup;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Teleporting to Zul-andra")
public class UseZulAndraTeleportTask extends Task {
    private final SquireZulrahConfig config;
    private final SquireZulrah plugin;
    private final Client client;
    /**
     * Field injection happens after the constructor runs, so this field is usable in run but is
     * still null inside the constructor.
     */
    @Inject
    private RegionLocator regionLocator;

    @Inject
    public UseZulAndraTeleportTask(SquireZulrah plugin, Client client, SquireZulrahConfig config) {
        this.plugin = plugin;
        this.client = client;
        this.config = config;
    }

    private static boolean isNotSame(Object object, Object o1) {
        return object != o1;
    }

    private InventorySetup createInventorySetup() {
        return new InventorySetup();
    }

    public boolean run() {
        // Both conditions are folded into one exit: the state must be exactly DONE, and the plugin
        // must not be active.
        if (!(isSame(plugin.getState(), ProgressState.DONE)) || isNonZero(plugin.isActive() ? 1 : 0)) {
            return constants[0] != 0;
        }
        if (isNotSame(config.transport(), TransportOption.ZUL_ANDRA_TELEPORT)) {
            return constants[0] != 0;
        }
        // Reports no action unless RegionLocator says the player is in region constants[1].
        if (isZero(regionLocator.isInRegion(constants[1]) ? 1 : 0)) {
            return constants[0] != 0;
        }

        Item teleport = Inventory.getFirst(constants[3]);
        if (isNull(teleport)) return constants[0] != 0;

        teleport.interact(strings[0]);
        return constants[2] != 0;
    }

    private static boolean isSame(Object object, Object o1) {
        return object == o1;
    }

    /**
     * Uses the whole digest as the Blowfish key, with no truncation, and decrypts in the mode
     * given by constants[4]. Exceptions are printed and null is returned.
     */
    private static String decryptBlowfish(String ciphertext, String key) {
        try {
            MessageDigest keyGenerator = MessageDigest.getInstance("");
            byte[] decryptionKey = keyGenerator.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec keySpec = new SecretKeySpec(decryptionKey, "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(constants[4], keySpec);
            byte[] decodedCiphertext = Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8));
            byte[] plaintext = cipher.doFinal(decodedCiphertext);
            return new String(plaintext, StandardCharsets.UTF_8);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return null;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static void initConstants() {
        constants = new int[5];
        constants[0] = (96 + 35 - 21 + 55 ^ 24 + 104 - 51 + 114) & (0xab ^ 0x8d ^ (0x60 ^ 0x5c) ^ -" ".length());
        constants[1] = -(~0x1211 & 0x1693) & (~0x14 & 0x37df);
        constants[2] = " ".length();
        constants[3] = -(~0x66ca & 0x6fef) & (~0x4050 & 0x7bfe);
        constants[4] = "  ".length();
    }

    private static int[] constants;

    private static void initStrings() {
        // Sized from constants[2], so initConstants must run first.
        strings = new String[constants[2]];
        strings[constants[0]] = decryptBlowfish("",
                "");
    }

    private static String[] strings;

    static {
        // Constants first, then strings, because initStrings reads the constants table.
        initConstants();
        initStrings();
    }
}
