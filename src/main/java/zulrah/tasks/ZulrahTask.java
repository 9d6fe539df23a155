package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;

public abstract class ZulrahTask extends Task
{
    private static int[] intConstants;

    @Inject
    protected SquireZulrah zulrah;

    @Inject
    private RegionLocator regionLocator;

    protected final SquireZulrahConfig config;
    private static final int regionId;
    private final Client client;

    static
    {
        initIntConstants();
        regionId = intConstants[1];
    }

    private static void initIntConstants()
    {
        intConstants = new int[2];
        intConstants[0] = 0;
        intConstants[1] = ~0x5540 & 0x776f;
    }

    protected ZulrahTask(Client client, SquireZulrahConfig config)
    {
        this.client = client;
        this.config = config;
    }

    public abstract boolean executeTask();

    public boolean run()
    {
        if (isNonZero(client.isInInstancedRegion() ? 1 : 0))
        {
            return intConstants[0] != 0;
        }

        if (isNonZero(zulrah.isBusy() ? 1 : 0))
        {
            return intConstants[0] != 0;
        }

        if (isZero(regionLocator.isInRegion(regionId) ? 1 : 0))
        {
            return intConstants[0] != 0;
        }

        return executeTask();
    }

    private static boolean isNonZero(int toBeTested)
    {
        return toBeTested != 0;
    }

    private static boolean isZero(int toBeTested)
    {
        return toBeTested == 0;
    }

}
