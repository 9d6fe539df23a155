// Stand-in for the RuneLite client's part: loads a plugin with Guice, posts game ticks and events to it, and draws its overlays.
package net.runelite.client;

import com.google.inject.Guice;
import com.google.inject.Injector;
import gg.normetro.zulrah.SquireZulrah;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import javax.imageio.ImageIO;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;
import zulrah.tasks.ZulrahPhase;

public class PluginHost
{
	private final Client client = new Client();
	private final EventBus eventBus = new EventBus();
	private final OverlayManager overlayManager = new OverlayManager();
	private final ConfigManager configManager = new ConfigManager();
	private final Plugin plugin;
	private final Injector injector;

	public PluginHost(Class<? extends Plugin> pluginClass) throws ReflectiveOperationException
	{
		Injector parent = Guice.createInjector(binder ->
		{
			binder.bind(Client.class).toInstance(client);
			binder.bind(EventBus.class).toInstance(eventBus);
			binder.bind(OverlayManager.class).toInstance(overlayManager);
			binder.bind(ConfigManager.class).toInstance(configManager);
			binder.requestStaticInjection(Static.class);
		});
		plugin = pluginClass.getDeclaredConstructor().newInstance();
		injector = parent.createChildInjector(binder ->
		{
			binder.bind((Class<Plugin>) pluginClass).toInstance(plugin);
			binder.install(plugin);
		});
		injector.injectMembers(plugin);
	}

	public void start() throws Exception
	{
		call("startUp");
		eventBus.register(plugin);
	}

	public void stop() throws Exception
	{
		eventBus.unregister(plugin);
		call("shutDown");
	}

	// startUp and shutDown are protected, for the client's plugin manager alone
	private void call(String method) throws Exception
	{
		Method lifecycle = Plugin.class.getDeclaredMethod(method);
		lifecycle.setAccessible(true);
		try
		{
			lifecycle.invoke(plugin);
		}
		catch (InvocationTargetException e)
		{
			throw (Exception) e.getCause();
		}
	}

	public void tick()
	{
		client.setTickCount(client.getTickCount() + 1);
		eventBus.post(new GameTick());
	}

	public void post(Object event)
	{
		eventBus.post(event);
	}

	public Client getClient()
	{
		return client;
	}

	public ConfigManager getConfigManager()
	{
		return configManager;
	}

	public Plugin getPlugin()
	{
		return plugin;
	}

	/**
	 * An object of the plugin's injector, such as a singleton that the plugin shares.
	 */
	public <T> T getInstance(Class<T> type)
	{
		return injector.getInstance(type);
	}

	public List<Overlay> getOverlays()
	{
		return overlayManager.getOverlays();
	}

	/**
	 * Draws every added overlay onto one canvas, writes it as a PNG and returns it.
	 */
	public BufferedImage renderOverlays(File file) throws IOException
	{
		// Every overlay is drawn at the canvas origin, whatever its layer, position or priority,
		// unlike the RuneLite client, which places each overlay by those settings.
		BufferedImage image = new BufferedImage(client.getCanvasWidth(), client.getCanvasHeight(), BufferedImage.TYPE_INT_RGB);
		for (Overlay overlay : overlayManager.getOverlays())
		{
			Graphics2D graphics = image.createGraphics();
			try
			{
				overlay.render(graphics);
			}
			catch (RuntimeException e)
			{
				e.printStackTrace();
			}
			finally
			{
				graphics.dispose();
			}
		}
		ImageIO.write(image, "png", file);
		return image;
	}

	/**
	 * Starts the plugin with the player in the Zulrah shrine, runs ten game ticks and draws the overlays.
	 */
	public static void main(String[] args) throws Exception
	{
		PluginHost host = new PluginHost(SquireZulrah.class);
		Client client = host.getClient();
		// the shrine's instance copy lies 4224 tiles east of its template tiles (region 9007)
		client.setInstance(true, 4224, 0);
		client.setMapRegions(9007);
		WorldPoint anchor = new WorldPoint(2268 + 4224, 3068, 0);
		client.setLocalPlayer(new Player("Player", anchor));
		client.setRunEnabled(true);
		client.getInventory().add(new Item(385, "Shark", 1));
		client.getInventory().add(new Item(12913, "Anti-venom+(4)", 1));
		host.start();

		NPC zulrah = new NPC(2042, "Zulrah", ZulrahPhase.INITIAL.getZulrahLocation(anchor), null, "Attack");
		client.getNpcs().add(zulrah);
		host.post(new NpcSpawned(zulrah));
		for (int tick = 1; tick <= 10; tick++)
		{
			int logged = client.getActionLog().size();
			host.tick();
			System.out.println("Tick " + tick + ": " + ((SquireZulrah) host.getPlugin()).getManager().getCurrentTask()
				+ " " + client.getActionLog().subList(logged, client.getActionLog().size()));
		}
		host.renderOverlays(new File("overlay.png"));
		System.out.println("Overlays written to overlay.png");
		host.stop();
	}
}
