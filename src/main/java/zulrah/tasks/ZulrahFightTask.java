package zulrah.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.zulrah.SquireZulrah;
import gg.normetro.zulrah.SquireZulrahConfig;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;

public abstract class ZulrahFightTask extends Task
{
    protected final TaskContext context;
    protected final Client client;
    protected final SquireZulrahConfig config;
    @Inject
    protected SquireZulrah zulrahPlugin;

    protected ZulrahFightTask(
            TaskContext context,
            Client client,
            SquireZulrahConfig config)
    {
        this.context = context;
        this.client = client;
        this.config = config;
    }

    public abstract boolean execute();

    protected ZulrahPhase getPhase()
    {
        return this.context.getCurrentPhase().getValue();
    }

    protected WorldPoint getSafeTile()
    {
        return this.getPhase().getStandLocation(context.getAnchorPoint());
    }

    @Override
    public boolean run()
    {
        if (!client.isInInstancedRegion()) return false;
        if (this.context.getCurrentPhase() == null) return false;
        return this.execute();
    }
}
