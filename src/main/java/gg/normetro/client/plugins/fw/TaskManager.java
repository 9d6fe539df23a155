/*
 * Builds a plugin's tasks through the injector, sorts them by descending TaskDesc priority, and
 * walks them in that order on each GameTick. start registers the tasks marked register and then
 * the manager itself, so no tick is handled before start; stop unregisters all of them. A task
 * acts when it is awake and its run returns true: its name becomes the current task, and a
 * blocking one ends that tick's walk.
 */
package gg.normetro.client.plugins.fw;

import com.google.inject.Injector;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;

/**
 * Creates a plugin's tasks and runs them every game tick, highest priority first.
 */
public class TaskManager
{
	private final EventBus eventBus;
	private final List<Task> tasks = new ArrayList<>();
	private String currentTask;

	public TaskManager(Injector injector, EventBus eventBus, Class<?>[] taskClasses)
	{
		this.eventBus = eventBus;
		for (Class<?> taskClass : taskClasses)
		{
			// Each class must extend Task and carry TaskDesc, or the cast throws, or desc returns
			// null and the sort fails.
			tasks.add((Task) injector.getInstance(taskClass));
		}
		// a stable sort: equal priorities keep the list's order
		tasks.sort(Comparator.comparingInt((Task task) -> desc(task).priority()).reversed());
	}

	public void start()
	{
		for (Task task : tasks)
		{
			if (desc(task).register())
			{
				eventBus.register(task);
			}
		}
		eventBus.register(this);
	}

	public void stop()
	{
		eventBus.unregister(this);
		for (Task task : tasks)
		{
			eventBus.unregister(task);
		}
	}

	@Subscribe
	public void onGameTick(GameTick event)
	{
		for (Task task : tasks)
		{
			try
			{
				// wake runs first, so a sleeping task skips run and its count drops by one; after
				// sleep(2) it sits out two ticks.
				if (!task.wake() || !task.run())
				{
					continue;
				}
			}
			catch (Exception e)
			{
				// a throwing task ends only its own turn
				e.printStackTrace();
				continue;
			}
			currentTask = desc(task).name();
			if (desc(task).blocking())
			{
				return;
			}
		}
	}

	public String getCurrentTask()
	{
		return currentTask;
	}

	private static TaskDesc desc(Task task)
	{
		return task.getClass().getAnnotation(TaskDesc.class);
	}
}
