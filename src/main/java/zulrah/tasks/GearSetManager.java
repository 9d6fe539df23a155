/*
 * Works out which equipment setup's item ids to wear from the plugin config, and equips matching
 * items from the inventory. Three fixed id groups tie each item id to its other variants, so any
 * variant in the inventory counts as a match. getRelatedIds expands one id, and equipIds applies
 * that expansion to each requested id before interacting with what it finds. The static block
 * fills decodedStrings before the id lists; both the setup choice and the interaction filter read
 * from it.
 */
package zulrah.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.items.Inventory;

@Singleton
public class GearSetManager {

    /**
     * Each group holds six ids that are treated as interchangeable. An id found in a group pulls
     * in the whole group.
     */
    private static final List<Integer> setIdsFirst;
    private static final List<Integer> setIdsSecond;
    private static final List<Integer> setIdsThird;
    private static final List<List<Integer>> idSets;
    private static String[] decodedStrings;


    static {
        // Runs first in the static block, so decodedStrings is filled before any instance method
        // can read it.
        initStrings();
        setIdsFirst = Arrays.asList(
                4860,
                4859,
                4858,
                4857,
                4856,
                4708
        );
        setIdsSecond = Arrays.asList(
                4872,
                4871,
                4870,
                4869,
                4868,
                4712
        );
        setIdsThird = Arrays.asList(
                4878,
                4877,
                4876,
                4875,
                4874,
                4714
        );
        idSets = Arrays.asList(setIdsFirst, setIdsSecond, setIdsThird);
    }

    /**
     * Returns an empty array rather than null when nothing is selected, so callers can loop over
     * the result without a check.
     */
    public int[] getSelectedIds(ConfigStorageBox<EquipmentSetup> storageBox) {
        EquipmentSetup selected = storageBox.selected(EquipmentSetup.class);
        return isNotNull(selected) ? selected.getIds() : new int[0];
    }

    private final SquireZulrahConfig config;

    @Inject
    public GearSetManager(SquireZulrahConfig config) {
        this.config = config;
    }

    /**
     * The result always starts with itemId itself, then adds every group that contains it. For
     * example, 4857 gives [4857, 4860, 4859, 4858, 4857, 4856, 4708], so the id appears twice. An
     * id in no group gives a one-element list.
     */
    public List<Integer> getRelatedIds(int itemId) {
        List<Integer> relatedIds = new ArrayList<>();
        relatedIds.add(itemId);
        for (List<Integer> set : idSets) {
            if (isTrue(set.contains(itemId))) {
                relatedIds.addAll(set);
            }
        }
        return relatedIds;
    }

    public boolean equipIds(int[] itemIds) {
        List<Item> itemsToEquip = new ArrayList<>();

        // An inventory item that matches several requested ids is added once for each of them, so
        // the list can hold duplicates.
        for (int itemId : itemIds) {
            // the ring of recoil is never picked up as a related item
            itemsToEquip.addAll(Inventory.getAll((item) -> isNotEqual(item.getId(), RecoilRingEquipTask.RING_OF_RECOIL)
                    && getRelatedIds(itemId).contains(item.getId())));
        }

        // false tells the caller that no inventory item matched any requested id.
        if (itemsToEquip.isEmpty()) {
            return false;
        }

        // interacts with at most 7 items per call
        for (int i = 0; i < Math.min(itemsToEquip.size(), 7); i++) {
            Item item = itemsToEquip.get(i);
            // The action null check comes before equals. An action is picked only if it equals one
            // of slots 1 to 3.
            item.interact((action -> action != null
                    && (action.equals(decodedStrings[1]) || action.equals(decodedStrings[2])
                    || action.equals(decodedStrings[3]))));
        }

        return true;
    }

    public int[] getActiveGearIds() {
        // Only the mage setup's selected name decides this. If it equals slot 0, the ranged
        // setup's ids are returned; otherwise the mage ids are.
        return isTrue(config.mageGear().getSelected().equals(decodedStrings[0])) ? getSelectedIds(config.rangedGear()) : getSelectedIds(config.mageGear());
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    public int[] getRangedGearIds() {
        return getSelectedIds(config.rangedGear());
    }

    /**
     * Slot 0 is compared against a setup name in getActiveGearIds, and slots 1 to 3 are the action
     * labels that equipIds accepts.
     */
    private static void initStrings() {
        decodedStrings = new String[4];
        decodedStrings[0] = getDecodedString("", "");
        decodedStrings[1] = decryptCipher("", "");
        decodedStrings[2] = decryptDes("", "");
        decodedStrings[3] = decryptCipher("", "");
    }

    private static boolean isTrue(boolean condition) {
        return condition != false;
    }

    // Base64-decodes the input, then XORs each char with the repeating key
    private static String getDecodedString(String encodedString, String key) {
        byte[] decodedData = Base64.getDecoder().decode(encodedString.getBytes(StandardCharsets.UTF_8));
        encodedString = new String(decodedData, StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        int keyIndex = 0;
        char[] keyChars = key.toCharArray();
        char[] chars = encodedString.toCharArray();
        int length = chars.length;
        int i = 0;
        for (; isLessThan(i, length); i++) {
            int b = (int) chars[i];
            // keyIndex modulo the key length cycles through the key, so a key shorter than the
            // text repeats from its first character.
            result.append((char) (b ^ keyChars[keyIndex++ % keyChars.length]));
        }
        return String.valueOf(result);
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    private static String decryptDes(String data, String key) {
        try {
            // A DES key is 8 bytes long, so Arrays.copyOf keeps only the first 8 bytes of the
            // digest.
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // On any failure this prints the trace and returns null. A null slot makes
            // action.equals in equipIds return false instead of throwing.
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptCipher(String data, String key) {
        try {
            // Unlike decryptDes, this uses the whole digest as the key bytes, with no truncation.
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isNotEqual(int left, int right) {
        return left != right;
    }
}
