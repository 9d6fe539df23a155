package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Looting items", priority = 10, blocking = true)
public class LootItemsTask extends ZulrahRegionTask
{
    private static String[] strings;

    static {
        initStrings();
    }

    @Inject
    protected LootItemsTask(
            Client client,
            SquireZulrahConfig config)
    {
        super(client, config);
    }

    @Override
    public boolean execute()
    {
        List<TileItem> loot = TileItems.getAll();
        if (loot.isEmpty()) return false;

        if (Inventory.isFull())
        {
            Item inventoryItem = Inventory.getFirst(x -> x.hasAction(a -> strings[2].equals(a)));
            if (inventoryItem == null) return false;
            inventoryItem.interact(strings[0]);
        }

        loot.get(0).interact(strings[1]);
        return true;
    }

    private static void initStrings() {
        strings = new String[3];
        strings[0] = xorDecode("", "");
        strings[1] = decryptDes("", "");
        strings[2] = xorDecode("", "");
    }

    private static String xorDecode(String input, String key) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder output = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : input.toCharArray()) {
            output.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(output);
    }

    private static String decryptDes(String input, String key) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            byte[] key1 = sha.digest(key.getBytes(StandardCharsets.UTF_8));
            key1 = Arrays.copyOf(key1, 8);
            SecretKeySpec secretKey = new SecretKeySpec(key1, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
