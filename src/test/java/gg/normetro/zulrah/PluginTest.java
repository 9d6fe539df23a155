package gg.normetro.zulrah;

import java.util.List;
import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.PluginHost;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import zulrah.tasks.BankingTaskBase;
import zulrah.tasks.TaskContext;
import zulrah.tasks.ZulrahPhase;

/**
 * Starts the plugin in the stand-in client, as the client does, and sets up its world.
 */
abstract class PluginTest
{
	// the shrine's instance copy lies this far east of its template (region 9007)
	static final int OFFSET = 4224;
	// the arena anchor that the tracker finds in that copy
	static final WorldPoint ANCHOR = new WorldPoint(2268 + OFFSET, 3068, 0);

	PluginHost host;
	Client client;
	SquireZulrah plugin;

	@BeforeEach
	void startPlugin() throws Exception
	{
		BankingTaskBase.setShouldBank(false);
		host = new PluginHost(SquireZulrah.class);
		client = host.getClient();
		plugin = (SquireZulrah) host.getPlugin();
		host.start();
	}

	@AfterEach
	void stopPlugin() throws Exception
	{
		host.stop();
	}

	Player placePlayer(WorldPoint tile)
	{
		Player player = new Player("Player", tile);
		client.setLocalPlayer(player);
		// running already, so that only the tested task acts
		client.setRunEnabled(true);
		return player;
	}

	void enterShrine(WorldPoint playerTile)
	{
		client.setInstance(true, OFFSET, 0);
		client.setMapRegions(9007);
		placePlayer(playerTile);
	}

	NPC spawnZulrah()
	{
		NPC zulrah = new NPC(2042, "Zulrah", ZulrahPhase.INITIAL.getZulrahLocation(ANCHOR), null, "Attack");
		client.getNpcs().add(zulrah);
		host.post(new NpcSpawned(zulrah));
		return zulrah;
	}

	/**
	 * Fights Zulrah from its first stand tile for a tick, then it dies.
	 */
	void killZulrah()
	{
		enterShrine(ZulrahPhase.INITIAL.getStandLocation(ANCHOR));
		NPC zulrah = spawnZulrah();
		tick();
		client.getNpcs().remove(zulrah);
		host.post(new NpcDespawned(zulrah));
	}

	TaskContext tracker()
	{
		return host.getInstance(TaskContext.class);
	}

	void set(String key, Object value)
	{
		host.getConfigManager().setConfiguration("squirezulrah", key, value);
	}

	/**
	 * Runs one game tick and returns the actions it took.
	 */
	List<String> tick()
	{
		int before = client.getActionLog().size();
		host.tick();
		return List.copyOf(client.getActionLog().subList(before, client.getActionLog().size()));
	}
}
