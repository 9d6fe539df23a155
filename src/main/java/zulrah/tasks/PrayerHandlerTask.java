package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.events.ProjectileSpawned;
import net.runelite.api.widgets.Widget;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.packets.WidgetPackets;
import net.unethicalite.api.widgets.Prayers;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Handling prayers", priority = Integer.MAX_VALUE, register = true)
public class PrayerHandlerTask extends ZulrahFightTask {

    private Prayer pendingPrayer;
    public static final int magicProjectileId = 1044;
    public static final int missileProjectileId = 1046;
    private static String rangedKeyword, rangedKeywordAlt;

    private static void loadStrings() {
        rangedKeyword = decodeXor("", "");
        rangedKeywordAlt = decryptCipher("", "");
    }

    static {
        loadStrings();
    }

    @Inject
    protected PrayerHandlerTask(TaskContext tracker, Client client, SquireZulrahConfig config) {
        super(tracker, client, config);
    }

    @Override
    public boolean execute() {
        Prayer zulrahPrayer;
        if (!getPhase().tracksProjectiles()) {
            this.pendingPrayer = null;
            zulrahPrayer = getPhase().getAttackStyle().getPrayer();

        } else if (pendingPrayer == null) {
            zulrahPrayer = getPhase().getAttackStyle().getPrayer();
        } else {
            zulrahPrayer = pendingPrayer;
        }

        Item weapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
        Prayer offensivePrayer;
        if (weapon != null
                && !weapon.getName().toLowerCase().contains(rangedKeyword)
                && !weapon.getName().toLowerCase().contains(rangedKeywordAlt)) {
            offensivePrayer = config.magePrayer().toPrayer();
        } else {
            offensivePrayer = config.rangePrayer().toPrayer();
        }


        ArrayList<Prayer> prayers = new ArrayList<>(List.of(zulrahPrayer, offensivePrayer));

        if (activatePrayers(prayers, false)) {
            sleep(1);
        }
        //Click prayers
        activatePrayers(prayers, true);
        return true;
    }

    private boolean activatePrayers(List<Prayer> prayers, boolean force) {
        boolean anyChanged = false;
        for (Prayer prayer : prayers) {
            if (prayer == Prayer.PROTECT_ITEM) continue;
            if (!Prayers.isEnabled(prayer) && !force) {
                if (!Prayers.isEnabled(prayer)) anyChanged = true;
                continue;
            }

            Widget p = Widgets.get(prayer.getWidgetInfo());
            if (p == null) continue;
            WidgetPackets.widgetFirstOption(p);
        }
        return anyChanged;
    }

    @Subscribe
    public void onProjectileSpawned(ProjectileSpawned e) {
        if (!client.isInInstancedRegion()) return;
        ZulrahPhase phase = this.getPhase();
        if (phase == null) return;
        if (!phase.tracksProjectiles()) return;
        Projectile projectile = e.getProjectile();
        if (projectile.getId() == magicProjectileId) {
            pendingPrayer = Prayer.PROTECT_FROM_MAGIC;
        } else if (projectile.getId() == missileProjectileId) {
            pendingPrayer = Prayer.PROTECT_FROM_MISSILES;
        }
    }

    private static String decryptCipher(String data, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String decodeXor(String data, String key) {
        data = new String(Base64.getDecoder()
                .decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder result = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : data.toCharArray()) {
            result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(result);
    }
}
