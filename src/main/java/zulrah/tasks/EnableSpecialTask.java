package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;

@TaskDesc(name = "Enabling special", priority = 50)
public class EnableSpecialTask extends ZulrahFightTask {

    private static int[] constants;
    static {
        initConstants();
    }
    @Override
    public boolean execute() {
        if(isNonZero(Combat.isSpecEnabled() ? 1 : 0))
            return constants[0] != 0;

        Item weapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
        if(isNull(weapon))
            return constants[0] != 0;

        if(isNotEqual(weapon.getId(), constants[1]))
            return constants[0] != 0;

        if(isGreaterOrEqual(Combat.getMissingHealth(), constants[2]) &&
            !isLess(Combat.getSpecEnergy(), constants[3])) // 10 missing health and 50 spec
        {
            Combat.toggleSpec();
            return constants[4] != 0;
        }

        return constants[0] != 0;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isNotEqual(int n, int n2) {
        return n != n2;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }


    private static boolean isGreaterOrEqual(int n, int n2) {
        return n >= n2;
    }


    private static boolean isLess(int n, int n2) {
        return n < n2;
    }


    private static void initConstants() {
        constants = new int[5];
        constants[0] = (0xE4 ^ 0xBA) & ~(0xE7 ^ 0xB9);
        constants[1] = -(~0x502A & 23851) & (~1 & 16255);
        constants[2] = 185 ^ 0xB2 ^ " ".length(); // 10
        constants[3] = 67 ^ 113; // 50
        constants[4] = " ".length();
    }

    @Inject
    protected EnableSpecialTask(TaskContext ctx, Client client, SquireZulrahConfig config) {
        super(ctx, client, config);
    }
}
