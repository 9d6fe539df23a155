package zulrah.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import java.util.stream.IntStream;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Equipping gear (deathwalk)", priority = Integer.MAX_VALUE, blocking = true)
public class EquipDeathwalkGearTask extends BaseZulrahTask {
    private final GearSetManager gear;
    private static int[] intConstants;

    static {
        initIntConstants();
    }

    @Override
    public boolean executeStep() {
        if (Inventory.contains(item -> {
            final int n = IntStream.of(gear.getActiveGearIds())
                .anyMatch(gearId -> intsEqual(gearId, item.getId())
                    && intsDiffer(gearId, intConstants[2])) ?
                intConstants[1] : intConstants[0];
            return (n & 1) != 0;
        }))
        {
            gear.equipIds(gear.getActiveGearIds());
            return intConstants[1] != 0;
        }
        return intConstants[0] != 0;
    }

    @Inject
    public EquipDeathwalkGearTask(SquireZulrahConfig config, SquireZulrah plugin,
                                  Client client, GearSetManager gear)
    {
        super(config, plugin, client, ProgressState.COLLECTING_ZULRAH);
        this.gear = gear;
    }
    private static boolean intsDiffer(final int i, final int j) {
        return i != j;
    }
    private static void initIntConstants() {
        (intConstants = new int[3])[0] = ((0x87 ^ 0x98) & ~(0xdc ^ 0xc3));
        intConstants[1] = " ".length();
        intConstants[2] = (~0x2609 & 0x2fff);
    }
    private static boolean intsEqual(final int i, final int j) {
        return i == j;
    }
}
