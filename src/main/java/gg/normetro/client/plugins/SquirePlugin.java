package gg.normetro.client.plugins;

import com.google.inject.Inject;
import com.google.inject.Injector;
import gg.normetro.client.plugins.fw.TaskManager;
import java.time.Instant;
import net.runelite.api.Client;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;

/**
 * A plugin that runs a list of tasks once a game tick.
 */
public abstract class SquirePlugin extends Plugin
{
	@Inject
	private Injector injector;
	@Inject
	private EventBus eventBus;
	@Inject
	private Client client;
	private Instant started;
	private TaskManager manager;
	private boolean paintDisabled;

	@Override
	protected void startUp()
	{
		started = Instant.now();
		manager = new TaskManager(injector, eventBus, tasks());
		onStart();
		// after onStart, so that its subscribers see each game tick before the tasks run
		manager.start();
	}

	@Override
	protected void shutDown()
	{
		onStop();
		manager.stop();
	}

	protected abstract Class<?>[] tasks();

	protected void onStart()
	{
	}

	protected void onStop()
	{
	}

	public Instant getStarted()
	{
		return started;
	}

	public TaskManager getManager()
	{
		return manager;
	}

	public boolean isPaintDisabled()
	{
		return paintDisabled;
	}

	public void setPaintDisabled(boolean paintDisabled)
	{
		this.paintDisabled = paintDisabled;
	}

	public boolean isBusy()
	{
		return !client.getLocalPlayer().isIdle();
	}
}
