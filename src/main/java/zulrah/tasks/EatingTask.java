package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating", priority = 50)
public class EatingTask extends ZulrahFightTask {

    private static int[] constants;
    private static String[] actionNames;
    static {
        initConstants();
        initActionNames();
    }
    @Override
    public boolean execute() {

        // prefer food other than the karambwan
        Item food = Inventory.getFirst(item -> isNonZero(item.hasAction(it -> actionNames[constants[7]].equals(it)) ? 1 : 0) && isNotEqual(item.getId(), constants[4]));

        if(isNull(food))
        {
            food = Inventory.getFirst(item -> item.hasAction(it -> actionNames[constants[6]].equals(it)));
            if(isNull(food))
            {
                return constants[0] != 0;
            }
        }

        if(isEqual(client.getLocalPlayer().getAnimation(), constants[1]))
        {
            if(isGreater(Combat.getMissingHealth(), constants[2])) {
                food.interact(actionNames[0]);
                return constants[3] != 0;
            }
            return constants[0] != 0;
        }


        if(isLessOrEqual(Combat.getCurrentHealth(), config.eatAtHP()))
        {
            food.interact(actionNames[constants[3]]);

            int[] ids = new int[constants[3]];
            ids[constants[0]] = constants[4];
            Item karambwan = Inventory.getFirst(ids);
            // do karambwan after eating other food
            if(isNotNull(karambwan) && isNotEqual(food.getId(), constants[4]))
                karambwan.interact(actionNames[constants[5]]);
            return constants[3] != 0;
        }

        return constants[0] != 0;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isLess(int n, int n2) {
        return n < n2;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isNotEqual(int n, int n2) {
        return n != n2;
    }

    private static boolean isEqual(int n, int n2) {
        return n == n2;
    }

    private static boolean isLessOrEqual(int n, int n2) {
        return n <= n2;
    }

    private static boolean isGreater(int n, int n2) {
        return n > n2;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static void initConstants() {
        constants = new int[10];
        constants[0] = (0xF8 ^ 0xA0) & ~(0x4C ^ 0x14);
        constants[1] = -(~0xD0 & 0x44FC) & (~0x800 & 0x5FFB);
        constants[2] = 34 ^ 0x76 ^ (0xCC ^ 0x8C);
        constants[3] = " ".length();
        constants[4] = ~0x6021 & 0x6C69;
        constants[5] = "  ".length();
        constants[6] = "   ".length();
        constants[7] = 113 ^ 0x31 ^ (0x54 ^ 0x10);
        constants[8] = 127 ^ 8 ^ (0x73 ^ 1);
        constants[9] = 114 + 113 - 176 + 82 ^ 30 + 87 - 86 + 110;

    }

    private static void initActionNames() {
        EatingTask.actionNames = new String[constants[8]];
        EatingTask.actionNames[constants[0]] = decodeXorString("", "");
        EatingTask.actionNames[constants[3]] = decodeXorString("", "");
        EatingTask.actionNames[constants[5]] = decryptDes("", "");
        EatingTask.actionNames[constants[6]] = decryptDes("", "");
        EatingTask.actionNames[constants[7]] = decryptDes("", "");
    }

    private static String decodeXorString(String text, String key) {
        text = new String(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder stringBuilder = new StringBuilder();
        final char[] keys = key.toCharArray();
        int n = constants[0];
        final char[] charArray;
        final int length = (charArray = text.toCharArray()).length;
        int i = constants[0];
        while (isLess(i, length)) {
            final char c = charArray[i];
            stringBuilder.append((char)(c ^ keys[n % keys.length]));
            ++n;
            ++i;
        }
        return String.valueOf(stringBuilder);
    }
    private static String decryptDes(String text, String key) {
        try {
            final SecretKeySpec k = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[9]), "DES");
            final Cipher c = Cipher.getInstance("DES");
            c.init(constants[5], k);
            return new String(c.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }



    @Inject
    protected EatingTask(TaskContext ctx, Client client, SquireZulrahConfig config) {
        super(ctx, client, config);
    }
}
