package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Panic tping", priority = Integer.MAX_VALUE, blocking = true)
public class PanicTeleportTask extends ZulrahFightTask {

    private static String INVENTORY_ACTION;
    private static String INVENTORY_ACTION_ALT;
    private static String SKIP_ACTION;


    @Inject
    protected PanicTeleportTask(TaskContext tracker, Client client, SquireZulrahConfig config) {
        super(tracker, client, config);
    }

    private static void loadStrings() {
        INVENTORY_ACTION = decryptBlowfish("", "");
        INVENTORY_ACTION_ALT = decryptBlowfish("", "");
        SKIP_ACTION = decryptBlowfish("", "FaapW");
    }

    static {
        loadStrings();
    }



    @Override
    public boolean execute() {
        if (!client.isInInstancedRegion()) {
            return false;
        }

        // an inventory item offering this action means no panic teleport
        if (Inventory.getCount(item -> item.hasAction(action -> SKIP_ACTION.equals(action))) > 0) {
            return false;
        }
        if (Combat.getCurrentHealth() > config.eatAtHP()) {
            return false;
        }
        for (PanicItem item : PanicItem.values()) {
            if (!Inventory.contains(item.getItems()) && !Equipment.contains(item.getItems())) {
                continue;
            }

            if (item.isEquippable()) {
                if (Inventory.contains(item.getItems())) {
                    Inventory.getFirst(item.getItems()).interact(INVENTORY_ACTION, INVENTORY_ACTION_ALT);
                }
                if (Equipment.contains(item.getItems())) {
                    Equipment.getFirst(item.getItems()).interact(item.getAction());
                    break;
                }
                continue;
            }
            if (Inventory.contains(item.getItems())) {
                Inventory.getFirst(item.getItems()).interact(item.getAction());
                break;
            }

        }

        BankingTaskBase.setShouldBank(true);
        return true;
    }

    private static String decryptBlowfish(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
