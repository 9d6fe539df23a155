package gg.normetro.zulrah;

import zulrah.tasks.RecoilRingEquipTask;
import zulrah.tasks.ContinueDialogTask;
import zulrah.tasks.RunToggleTask;
import zulrah.tasks.BankingTask;
import zulrah.tasks.PortalEnterTask;
import zulrah.tasks.WalkToBankTask;
import zulrah.tasks.HandlingHouseTask;
import zulrah.tasks.OpeningBankTask;
import zulrah.tasks.TeleportToZulAndraTask;
import zulrah.tasks.CollectItemsTask;
import zulrah.tasks.WalkToBankAfterDeathTask;
import zulrah.tasks.GoToZulrahTask;
import zulrah.tasks.OpenBankTeleportTask;
import zulrah.tasks.DetectDeathTask;
import zulrah.tasks.EquipDeathwalkGearTask;
import zulrah.tasks.WithdrawTeleportTask;
import zulrah.tasks.AttackZulrahTask;
import zulrah.tasks.DodgeMeleeTask;
import zulrah.tasks.DrinkPotionsTask;
import zulrah.tasks.EatingTask;
import zulrah.tasks.EatForSpaceTask;
import zulrah.tasks.EnableSpecialTask;
import zulrah.tasks.SafespotMoveTask;
import zulrah.tasks.PanicTeleportTask;
import zulrah.tasks.PrayerHandlerTask;
import zulrah.tasks.SwapGearTask;
import zulrah.tasks.DisablePrayersTask;
import zulrah.tasks.LootItemsTask;
import zulrah.tasks.TeleportOutTask;
import zulrah.tasks.ReturnToZulandraTask;
import zulrah.tasks.BoardBoatTask;
import zulrah.tasks.DrinkBoostingPotionTask;
import zulrah.tasks.EquipMageGearTask;
import zulrah.tasks.ImbuedHeartTask;
import zulrah.tasks.UseZulAndraTeleportTask;
import zulrah.tasks.TraverseToZulAndraTask;
import zulrah.tasks.ProgressState;
import zulrah.tasks.GearSetManager;
import zulrah.tasks.TaskContext;
import zulrah.tasks.ZulrahOrientationOverlay;
import zulrah.tasks.ZulrahTileOverlay;
import zulrah.tasks.CureVenomTask;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.zulrah.overlay.ZulrahInfoBox;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.ChatMessageType;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.NpcLootReceived;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

@PluginDescriptor(
        name = "Bastion Zulrah",
        description = "Zulrah killing plugin",
        tags = {"zulrah", "helper", "bastion"},
        enabledByDefault = false
)

public class SquireZulrah extends SquirePlugin {
    // Game message that switches the plugin to banking
    private static final String TRIGGER_MESSAGE = decrypt("m++wBdDPaubCvVLJWV6HWxzSUGAcX4c5", "ngMRB");

    // TRIGGER_MESSAGE is decoded once when the class loads. If decrypt fails it is null,
    // msg.equals(null) is always false, and the switch to BANKING never fires.
    @Inject
    private EventBus eventBus;
    @Inject
    private OverlayManager overlayManager;
    @Inject
    private SquireZulrahConfig config;
    @Inject
    private ZulrahInfoBox infoBox;
    @Inject
    private ZulrahOrientationOverlay orientationOverlay;
    @Inject
    private GearSetManager gearSetManager;
    @Inject
    private ZulrahTileOverlay tileOverlay;
    @Inject
    private TaskContext context;
    private boolean lootReceived;
    private boolean active;
    private int startTick;
    private int messageCount;
    private int tripCount;
    // State starts as DONE and onStart resets it to DONE. In this class, only a matching game
    // message moves it to BANKING.
    private ProgressState state = ProgressState.DONE;

    @Provides
    SquireZulrahConfig provideConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireZulrahConfig.class);
    }

    @Override
    protected void onStart() {
        context.clearState();
        // Setting false never counts a trip, so this reset leaves tripCount unchanged. tripCount
        // and messageCount carry over across restarts.
        this.setActive(false);
        this.setLootReceived(false);
        this.setState(ProgressState.DONE);
        // The context must be registered to receive events. onStop unregisters it, so start and
        // stop must stay paired.
        eventBus.register(this.context);
        overlayManager.add(this.infoBox);
        overlayManager.add(this.orientationOverlay);
        overlayManager.add(this.tileOverlay);
        this.setStartTick(Static.getClient().getTickCount());
    }

    @Override
    protected void onStop() {
        eventBus.unregister(this.context);
        overlayManager.remove(this.infoBox);
        overlayManager.remove(this.tileOverlay);
        overlayManager.remove(this.orientationOverlay);
    }

    @Subscribe
    public void onNpcLootReceived(final NpcLootReceived npcLootReceived) {
        // The flag is set for loot from any NPC and stays true until something calls
        // setLootReceived(false).
        this.setLootReceived(true);
    }

    public void setLootReceived(final boolean lootReceived) {
        this.lootReceived = lootReceived;
    }

    public boolean isLootReceived() {
        return this.lootReceived;
    }

    @Subscribe
    public void onChatMessage(final ChatMessage event) {
        // Only game messages pass this check, so player chat with the same text cannot trigger
        // banking.
        if (event.getType() != ChatMessageType.GAMEMESSAGE) {
            return;
        }
        final String msg = event.getMessage();
        // The comparison is an exact, case-sensitive match on the whole message.
        if (msg.equals(TRIGGER_MESSAGE)) {
            this.setState(ProgressState.BANKING);
            // Every match is counted, even when the state is already BANKING.
            ++this.messageCount;
        }
    }

    public void setStartTick(final int startTick) {
        this.startTick = startTick;
    }

    public int getStartTick() {
        return this.startTick;
    }

    public int getMessageCount() {
        return this.messageCount;
    }

    public boolean isActive() {
        return this.active;
    }

    public void setActive(final boolean active) {
        // a bank trip starts
        if (active && !this.active) {
            // Only a false-to-true change counts. Calling setActive(true) twice adds one trip, not
            // two.
            ++this.tripCount;
        }
        this.active = active;
    }

    public int getTripCount() {
        return this.tripCount;
    }

    public ProgressState getState() {
        return this.state;
    }

    public void setState(final ProgressState state) {
        this.state = state;
    }

    // Decodes an obfuscated string literal; returns null if decoding fails
    private static String decrypt(final String encoded, final String key) {
        try {
            // The key is the 16-byte MD5 digest of the key string. The encoded text is Base64, and
            // the bare "Blowfish" transformation uses the provider's default mode and padding.
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // On any failure the error is printed and null is returned, so callers get null rather
            // than an exception.
            e.printStackTrace();
            return null;
        }
    }

    protected Class<?>[] tasks() {
        return new Class<?>[]{ContinueDialogTask.class, CureVenomTask.class, RecoilRingEquipTask.class, SafespotMoveTask.class, PrayerHandlerTask.class, AttackZulrahTask.class, DodgeMeleeTask.class, EatingTask.class, DrinkPotionsTask.class, SwapGearTask.class, EnableSpecialTask.class, EatForSpaceTask.class, DisablePrayersTask.class, LootItemsTask.class, ReturnToZulandraTask.class, TeleportOutTask.class, BoardBoatTask.class, DrinkBoostingPotionTask.class, EquipMageGearTask.class, ImbuedHeartTask.class, BankingTask.class, OpeningBankTask.class, TeleportToZulAndraTask.class, PortalEnterTask.class, WalkToBankTask.class, HandlingHouseTask.class, WalkToBankAfterDeathTask.class, OpenBankTeleportTask.class, CollectItemsTask.class, WithdrawTeleportTask.class, GoToZulrahTask.class, EquipDeathwalkGearTask.class, UseZulAndraTeleportTask.class, TraverseToZulAndraTask.class, PanicTeleportTask.class, RunToggleTask.class, DetectDeathTask.class};
    }
}
