/*
 * Drives a TestPlugin through PluginHost and records every task run and event in a shared static
 * list that is cleared before each tick. The task classes are listed out of priority order, so the
 * expected sequences show the manager's sort, its stable handling of equal priorities, sleeping,
 * blocking and event-bus registration.
 */
package gg.normetro.client.plugins.fw;

import static org.junit.jupiter.api.Assertions.assertEquals;

import gg.normetro.client.plugins.SquirePlugin;
import java.util.ArrayList;
import java.util.List;
import net.runelite.api.ChatMessageType;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.PluginHost;
import net.runelite.client.eventbus.Subscribe;
import org.junit.jupiter.api.Test;

class TaskManagerTest
{
	private static final List<String> RAN = new ArrayList<>();
	private static boolean blockingActs;

	public static class TestPlugin extends SquirePlugin
	{
		@Override
		protected Class<?>[] tasks()
		{
			// Sorted, this becomes High (10), Sleeper (8), Blocking (5), Low (1), LowTwin (1); Low
			// stays ahead of LowTwin because the sort is stable.
			return new Class<?>[]{Low.class, Sleeper.class, Blocking.class, High.class, LowTwin.class};
		}
	}

	@TaskDesc(name = "Low", priority = 1)
	public static class Low extends Task
	{
		@Override
		public boolean run()
		{
			RAN.add("low");
			return true;
		}
	}

	@TaskDesc(name = "Low twin", priority = 1)
	public static class LowTwin extends Task
	{
		@Override
		public boolean run()
		{
			RAN.add("lowTwin");
			return true;
		}
	}

	@TaskDesc(name = "Sleeper", priority = 8)
	public static class Sleeper extends Task
	{
		@Override
		public boolean run()
		{
			RAN.add("sleeper");
			// Returning false means the sleeper never counts as acting; wake then skips its run on
			// the next two ticks.
			sleep(2);
			return false;
		}
	}

	@TaskDesc(name = "Blocking", priority = 5, blocking = true)
	public static class Blocking extends Task
	{
		@Override
		public boolean run()
		{
			RAN.add("blocking");
			return blockingActs;
		}
	}

	@TaskDesc(name = "High", priority = 10, register = true)
	public static class High extends Task
	{
		@Override
		public boolean run()
		{
			RAN.add("high");
			return true;
		}

		@Subscribe
		public void onChatMessage(ChatMessage message)
		{
			RAN.add("message");
		}
	}

	private List<String> tick(PluginHost host)
	{
		RAN.clear();
		host.tick();
		return List.copyOf(RAN);
	}

	@Test
	void tasksRunByPriorityABlockingOneEndsTheTickSleepersSitOutAndRegisteredOnesListen() throws Exception
	{
		PluginHost host = new PluginHost(TestPlugin.class);
		host.start();
		TaskManager manager = ((TestPlugin) host.getPlugin()).getManager();

		blockingActs = false;
		assertEquals(List.of("high", "sleeper", "blocking", "low", "lowTwin"), tick(host));
		// Blocking returned false, so the walk went on, and LowTwin was the last task to act.
		assertEquals("Low twin", manager.getCurrentTask());

		blockingActs = true;
		assertEquals(List.of("high", "blocking"), tick(host));
		assertEquals("Blocking", manager.getCurrentTask());
		// Tick two takes the sleeper's count from 2 to 1 and tick three from 1 to 0, so it runs
		// again on tick four and sleeps again.
		assertEquals(List.of("high", "blocking"), tick(host));
		assertEquals(List.of("high", "sleeper", "blocking"), tick(host));

		RAN.clear();
		host.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, "hi"));
		assertEquals(List.of("message"), RAN);
		host.stop();
		RAN.clear();
		host.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, "hi"));
		// Stop unregistered High, so the message reaches no subscriber.
		assertEquals(List.of(), RAN);
	}
}
