/*
 * Declares the plugin's config group: each key names a stored setting, and the default body gives
 * the value used until the user sets one. The settings cover world hopping, venom cure, eating and
 * extra-kill thresholds, the saved mage and ranged gear sets with their offensive prayers, and how
 * a bank trip leaves the fight, where it banks and what it withdraws. Tasks read the settings
 * through this interface, and tests change them by key name.
 */
package gg.normetro.zulrah;

import gg.normetro.api.InventorySetup;
import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.config.ConfigStorageBox;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import zulrah.tasks.BankOption;
import zulrah.tasks.CureOption;
import zulrah.tasks.OffensivePrayer;
import zulrah.tasks.TeleportItemSpec;
import zulrah.tasks.TransportOption;

@ConfigGroup("squirezulrah")
public interface SquireZulrahConfig extends Config {
    @ConfigItem(keyName = "hop", name = "Hop worlds", description = "Hop to another world before boarding the boat")
    default boolean hop() {
        return false;
    }

    @ConfigItem(keyName = "cure", name = "Cure", description = "How venom is cured")
    default CureOption cure() {
        return CureOption.ANTI_VENOM;
    }

    @ConfigItem(keyName = "eatAtHP", name = "Eat at HP", description = "Eat at or below this health")
    default int eatAtHP() {
        return 50;
    }

    /**
     * At 0 no extra kill is made; FightTest sets 1 with no food held, and the plugin teleports out
     * right after the kill.
     */
    @ConfigItem(keyName = "multiple", name = "Food for another kill", description = "Stay for another kill while this much food is left (0: one kill a trip)")
    default int multiple() {
        return 0;
    }

    @ConfigItem(keyName = "mageGear", name = "Mage gear", description = "The saved mage gear set")
    default ConfigStorageBox<EquipmentSetup> mageGear() {
        return new ConfigStorageBox<>();
    }

    @ConfigItem(keyName = "rangedGear", name = "Ranged gear", description = "The saved ranged gear set")
    default ConfigStorageBox<EquipmentSetup> rangedGear() {
        return new ConfigStorageBox<>();
    }

    @ConfigItem(keyName = "magePrayer", name = "Mage prayer", description = "Offensive prayer with a mage weapon")
    default OffensivePrayer magePrayer() {
        return OffensivePrayer.MYSTIC_MIGHT;
    }

    @ConfigItem(keyName = "rangePrayer", name = "Range prayer", description = "Offensive prayer with a ranged weapon")
    default OffensivePrayer rangePrayer() {
        return OffensivePrayer.EAGLE_EYE;
    }

    @ConfigItem(keyName = "transport", name = "Transport", description = "How a bank trip returns to Zul-Andra")
    default TransportOption transport() {
        return TransportOption.ZUL_ANDRA_TELEPORT;
    }

    /**
     * The chosen TeleportItemSpec also supplies the option used on the item, Rub for the ring and
     * Break for the house tablet.
     */
    @ConfigItem(keyName = "bankTeleportItem", name = "Bank teleport item", description = "The item that teleports to the bank after a kill")
    default TeleportItemSpec bankTeleportItem() {
        return TeleportItemSpec.RING_OF_DUELING;
    }

    /**
     * FEROX_ENCLAVE is the only BankOption; its region ids also decide where PortalEnterTask acts.
     */
    @ConfigItem(keyName = "bankLocation", name = "Bank location", description = "Where a bank trip goes")
    default BankOption bankLocation() {
        return BankOption.FEROX_ENCLAVE;
    }

    /**
     * An empty box selects nothing, and getBankLoadout then falls back to a new, empty
     * InventorySetup.
     */
    @ConfigItem(keyName = "bankLoadout", name = "Bank loadout", description = "The inventory a bank trip withdraws")
    default ConfigStorageBox<InventorySetup> bankLoadout() {
        return new ConfigStorageBox<>();
    }
}
