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

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating for space", priority = Integer.MAX_VALUE, register = true)
public class EatForSpaceTask extends ZulrahFightTask {
    private static int[] constants;
    private static String[] strings;
    private boolean active = constants[0] != 0;

    static {
        initConstants();
        initStrings();
    }

    @Override
    public boolean execute() {
        if(isZero(active ? 1 : 0)) // if false
            return constants[0] != 0;

        Item food = Inventory.getFirst(item -> item.hasAction(all -> strings[constants[2]].equals(all)));
        if(isNull(food)) { // nothing to eat: wait for the next full-inventory message
            active = constants[0] != 0;
            return constants[0] != 0;
        }
        food.interact(strings[0]);


        active = constants[0] != 0;

        return constants[1] != 0;
    }

    @Subscribe
    public void onChatMessage(ChatMessage event) {
        if(isNotSame(event.getType(), ChatMessageType.GAMEMESSAGE))
            return;

        if(isZero(event.getMessage().contains(strings[1]) ? 1 : 0))
            return;

        active = constants[1] != 0;
    }

    private static void initConstants() {
        constants = new int[5];
        constants[0] = (0x78 ^ 0x71 ^ (0x57 ^ 0xD)) & (57 + 218 - 71 + 50 ^ 109 + 108 - 67 + 23 ^ -" ".length());
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = "   ".length();
        constants[4] = 104 ^ 0x2E ^ (0xD9 ^ 0x97);
    }
    private static void initStrings() {
        EatForSpaceTask.strings = new String[constants[3]];
        EatForSpaceTask.strings[constants[0]] = decryptDes("", "");
        EatForSpaceTask.strings[constants[1]] = decryptCipher("", "");
        EatForSpaceTask.strings[constants[2]] = decodeXorString("", "");
    }

    private static String decryptCipher(String text, String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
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
            final SecretKeySpec k = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[4]), "DES");
            final Cipher c = Cipher.getInstance("DES");
            c.init(constants[2], k);
            return new String(c.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNotSame(Object o, Object o2) {
        return o != o2;
    }

    private static boolean isLess(int n, int n2) {
        return n < n2;
    }


    @Inject
    protected EatForSpaceTask(TaskContext ctx, Client client, SquireZulrahConfig config) {
        super(ctx, client, config);
    }
}
