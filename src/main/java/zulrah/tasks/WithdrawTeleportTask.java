package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Withdrawing teleport", priority = Integer.MAX_VALUE, blocking = true)
public class WithdrawTeleportTask extends BaseZulrahTask {
    private static int[] intConstants;

    static {
        initIntConstants();
    }

    @Override
    public boolean executeStep() {
        if (Bank.isOpen()) {
            if (!Inventory.contains(intConstants[2])) {
                Bank.withdraw(intConstants[2], intConstants[0], Bank.WithdrawMode.ITEM);
                return intConstants[0] != 0;
            }
        }
        if (Bank.isOpen()) {
            Bank.close();
            return intConstants[0] != 0;
        }
        return intConstants[1] != 0;
    }

    @Inject
    public WithdrawTeleportTask(SquireZulrahConfig config, SquireZulrah plugin, Client client) {
        super(config, plugin, client, ProgressState.BANKING);
    }
    private static void initIntConstants() {
        (intConstants = new int[3])[0] = " ".length();
        intConstants[1] = ((0x17 ^ 0x3e ^ (0x23 ^ 0x2e)) & (0xf6 ^ 0xbe ^ (0x19 ^ 0x75) ^ -" ".length()));
        intConstants[2] = (~0x4904 & 0x7b8e);
    }
}
