package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.events.VarbitChanged;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.client.Static;

/**
 * Represents a task that helps to cure the player from poison and venom effects
 * using different methods based on the configuration settings.
 */
@TaskDesc(name = "Curing venom", priority = 100, register = true)
public class CureVenomTask extends Task {

    private final Duration cureDelay = Duration.ofSeconds(14); // Delay period before curing venom
    private static String[] decodedStrings; // Array to store decoded strings
    private Instant lastVenomChange = Instant.EPOCH; // Holds last time the tracked varp changed, long ago until it first does
    private static int[] integerArray; // Array containing necessary integer values for operation
    private final SquireZulrahConfig config; // Configuration settings for Zulrah plugin

    static {
        initIntArray();
        initStringArray();
    }

    /**
     * Cures venom or poison with the configured method once the cure delay has passed.
     * @return true if a cure action was performed, false otherwise.
     */
    @Override
    public boolean run() {
        if (!isVenomStateSafe()) {
            return isNonZero(integerArray[0]);
        }

        switch (config.cure()) {
            case ANTI_VENOM:
                Item antiVenom = Inventory.getFirst(item -> item.getName().startsWith(decodedStrings[integerArray[6]]));
                if (isNull(antiVenom)) {
                    return isNonZero(integerArray[0]);
                }

                antiVenom.interact(decodedStrings[integerArray[0]]);
                return isNonZero(integerArray[1]);

            case CURE_SELF:
                SpellBook.Lunar.CURE_ME.cast();
                return isNonZero(integerArray[1]);

            case ANTI_DOTE:
                Item antidote = Inventory.getFirst(item -> item.getName().startsWith(decodedStrings[integerArray[5]]));
                if (isNull(antidote)) {
                    return isNonZero(integerArray[0]);
                }

                antidote.interact(decodedStrings[integerArray[1]]);
                return isNonZero(integerArray[1]);

            case ANTI_POISON:
                Item antiPoison = Inventory.getFirst(item -> item.getName().toLowerCase().contains(decodedStrings[integerArray[4]]));
                if (isNull(antiPoison)) {
                    return isNonZero(integerArray[0]);
                }

                antiPoison.interact(decodedStrings[integerArray[2]]);
                return isNonZero(integerArray[1]);

            default:
                return isNonZero(integerArray[0]);
        }
    }

    /**
     * Constructor that initializes the configuration settings for this task.
     *
     * @param config Configuration object containing Zulrah settings.
     */
    @Inject
    public CureVenomTask(SquireZulrahConfig config) {
        this.config = config;
    }

    /**
     * Event handler that updates the last venom change time.
     *
     * @param varbitChanged Object containing information about the varbit change.
     */
    @Subscribe
    public void onVarbitChanged(VarbitChanged varbitChanged) {
        int trackedVarp = integerArray[3];
        if (isEqual(varbitChanged.getVarpId(), trackedVarp)) {
            lastVenomChange = Instant.now();
        }
    }

    /**
     * Decodes a Base64 string and XORs its characters with the repeated key.
     *
     * @param encodedString The encoded string.
     * @param key           The key to be used for decryption.
     * @return Decoded string.
     */
    private static String decodeBase64Xor(String encodedString, String key) {
        encodedString = new String(Base64.getDecoder().decode(encodedString.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        StringBuilder decodedString = new StringBuilder();
        char[] keyArray = key.toCharArray();
        int keyIndex = integerArray[0];

        for (char decodedChar : encodedString.toCharArray()) {
            decodedString.append((char) (decodedChar ^ keyArray[keyIndex++ % keyArray.length]));
        }

        return String.valueOf(decodedString);
    }

    /**
     * Initializes the integer array necessary for operation.
     */
    private static void initIntArray() {
        integerArray = new int[9];
        integerArray[0] = 0;
        integerArray[1] = " ".length();
        integerArray[2] = "  ".length();
        integerArray[3] = 102;
        integerArray[4] = "   ".length();
        integerArray[5] = 4;
        integerArray[6] = 5;
        integerArray[7] = 6;
        integerArray[8] = 8;
    }

    /**
     * Initializes the string array necessary for operation.
     */
    private static void initStringArray() {
        decodedStrings = new String[integerArray[7]];
        decodedStrings[integerArray[0]] = decodeBase64Xor("", "");
        decodedStrings[integerArray[1]] = decryptDes("", "");
        decodedStrings[integerArray[2]] = decryptFullKey("", "");
        decodedStrings[integerArray[4]] = decryptDes("", "");
        decodedStrings[integerArray[5]] = decryptFullKey("", "");
        decodedStrings[integerArray[6]] = decryptDes("", "");
    }

    /**
     * Decrypts a DES encrypted string using a provided key.
     *
     * @param encodedString The encoded string to decrypt.
     * @param key           The key to use for decryption.
     * @return Decrypted string.
     */
    private static String decryptDes(String encodedString, String key) {
        try {
            SecretKeySpec decryptionKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), integerArray[8]), "DES");
            Cipher cipherDecryption = Cipher.getInstance("DES");
            cipherDecryption.init(integerArray[2], decryptionKey);

            byte[] encryptedData = Base64.getDecoder().decode(encodedString.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedData = cipherDecryption.doFinal(encryptedData);
            return new String(decryptedData, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Decrypts a string with a cipher keyed by the full digest of the provided key.
     *
     * @param encodedString The encoded string to decrypt.
     * @param key           The key to use for decryption.
     * @return Decrypted string.
     */
    private static String decryptFullKey(String encodedString, String key) {
        try {
            SecretKeySpec decryptionKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipherDecryption = Cipher.getInstance("");
            cipherDecryption.init(integerArray[2], decryptionKey);

            byte[] encryptedData = Base64.getDecoder().decode(encodedString.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedData = cipherDecryption.doFinal(encryptedData);
            return new String(decryptedData, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Checks whether the cure delay has passed and the player is venomed or poisoned.
     * Not being venomed inside an instanced region counts as no.
     *
     * @return true if a cure is due, false otherwise.
     */
    private boolean isVenomStateSafe() {
        if (isNotPositive(compare(Duration.between(lastVenomChange, Instant.now()).toSeconds(), cureDelay.toSeconds()))) {
            return isNonZero(integerArray[0]);
        }

        if (isZero(Combat.isVenomed() ? 1 : 0)) {
            if (isNonZero(Static.getClient().isInInstancedRegion() ? 1 : 0)) {
                return isNonZero(integerArray[0]);
            }
        }

        int cureFlag = isZero(Combat.isVenomed() ? 1 : 0) && !isNonZero(Combat.isPoisoned() ? 1 : 0) ? integerArray[0] : integerArray[1];

        return isNonZero(cureFlag);
    }

    private static int compare(long first, long second) {
        return first < second ? -1 : (first == second ? 0 : 1);
    }

    private static boolean isNotPositive(int value) {
        return value <= 0;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    private static boolean isEqual(int first, int second) {
        return first == second;
    }

}
