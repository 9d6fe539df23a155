// Stand-in for the RuneLite client's Client: holds the world state that the host and tests set, and the log of actions taken.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import net.runelite.api.widgets.Widget;

public class Client
{
	private int tickCount;
	private Player localPlayer;
	private final List<NPC> npcs = new ArrayList<>();
	private final List<TileObject> tileObjects = new ArrayList<>();
	private final List<TileItem> tileItems = new ArrayList<>();
	private final List<Item> inventory = new ArrayList<>();
	private final Map<EquipmentInventorySlot, Item> equipment = new EnumMap<>(EquipmentInventorySlot.class);
	private final List<Item> bankItems = new ArrayList<>();
	private boolean bankOpen;
	private final Map<Integer, Widget> widgets = new HashMap<>();
	private String dialogText;
	private final List<String> dialogOptions = new ArrayList<>();
	private boolean dialogContinue;
	private boolean enterInputOpen;
	private final Map<Integer, Integer> varbits = new HashMap<>();
	private final Map<Integer, Integer> varps = new HashMap<>();
	private int[] mapRegions = new int[0];
	private boolean inInstancedRegion;
	private int instanceOffsetX;
	private int instanceOffsetY;
	private int plane;
	/**
	 * The default canvas covers the whole scene, 104 tiles of 8 pixels, or 832 pixels a side. In
	 * the RuneLite client, the canvas size is that of the game view.
	 */
	private int canvasWidth = 104 * Perspective.TILE_PIXELS;
	private int canvasHeight = 104 * Perspective.TILE_PIXELS;
	private GameState gameState = GameState.LOGGED_IN;
	private final List<World> worlds = new ArrayList<>();
	private World world;
	private boolean hopperOpen;
	private int health = 99;
	private int maxHealth = 99;
	private int runEnergy = 100;
	private boolean runEnabled;
	private int specEnergy = 100;
	private int boost;
	private boolean specEnabled;
	private final Set<Prayer> activePrayers = new HashSet<>();
	private final List<String> actionLog = new ArrayList<>();

	public Client()
	{
		// the prayer book is always there; clicking a prayer toggles it
		for (Prayer prayer : Prayer.values())
		{
			setWidget(new Widget(prayer.getWidgetInfo().getId(), prayer.name(), null, "Toggle"));
		}
	}

	/**
	 * Here only setTickCount changes this value. The RuneLite client advances the tick count
	 * itself on each game tick.
	 */
	public int getTickCount()
	{
		return tickCount;
	}

	public void setTickCount(int tickCount)
	{
		this.tickCount = tickCount;
	}

	public Player getLocalPlayer()
	{
		return localPlayer;
	}

	public void setLocalPlayer(Player localPlayer)
	{
		this.localPlayer = localPlayer;
	}

	public List<NPC> getNpcs()
	{
		return npcs;
	}

	public List<TileObject> getTileObjects()
	{
		return tileObjects;
	}

	public List<TileItem> getTileItems()
	{
		return tileItems;
	}

	public List<Item> getInventory()
	{
		return inventory;
	}

	public Map<EquipmentInventorySlot, Item> getEquipment()
	{
		return equipment;
	}

	public List<Item> getBankItems()
	{
		return bankItems;
	}

	public boolean isBankOpen()
	{
		return bankOpen;
	}

	public void setBankOpen(boolean bankOpen)
	{
		this.bankOpen = bankOpen;
	}

	public Widget getWidget(int packedId)
	{
		return widgets.get(packedId);
	}

	public void setWidget(Widget widget)
	{
		widgets.put(widget.getId(), widget);
	}

	public String getDialogText()
	{
		return dialogText;
	}

	public void setDialogText(String dialogText)
	{
		this.dialogText = dialogText;
	}

	public List<String> getDialogOptions()
	{
		return dialogOptions;
	}

	public boolean isDialogContinue()
	{
		return dialogContinue;
	}

	public void setDialogContinue(boolean dialogContinue)
	{
		this.dialogContinue = dialogContinue;
	}

	public boolean isEnterInputOpen()
	{
		return enterInputOpen;
	}

	public void setEnterInputOpen(boolean enterInputOpen)
	{
		this.enterInputOpen = enterInputOpen;
	}

	public int getVarbitValue(int varbit)
	{
		return varbits.getOrDefault(varbit, 0);
	}

	public void setVarbit(int varbit, int value)
	{
		varbits.put(varbit, value);
	}

	public int getVarpValue(int varp)
	{
		return varps.getOrDefault(varp, 0);
	}

	public void setVarp(int varp, int value)
	{
		varps.put(varp, value);
	}

	public int[] getMapRegions()
	{
		return mapRegions;
	}

	public void setMapRegions(int... mapRegions)
	{
		this.mapRegions = mapRegions;
	}

	public boolean isInInstancedRegion()
	{
		return inInstancedRegion;
	}

	/**
	 * Enters an instance (or leaves it, with false): an instance tile is its template tile moved by the offset.
	 */
	public void setInstance(boolean inInstancedRegion, int offsetX, int offsetY)
	{
		this.inInstancedRegion = inInstancedRegion;
		this.instanceOffsetX = offsetX;
		this.instanceOffsetY = offsetY;
	}

	public int getInstanceOffsetX()
	{
		return instanceOffsetX;
	}

	public int getInstanceOffsetY()
	{
		return instanceOffsetY;
	}

	/**
	 * The scene is the 104 by 104 tiles loaded around the local player, starting on a chunk border.
	 */
	public int getBaseX()
	{
		// Here the base follows the local player at once, six chunks west of the player's chunk.
		// For example, x 6492 gives (811 - 6) * 8 = 6440, and with no player the base is 0. In the
		// RuneLite client the base is fixed when the scene loads.
		return localPlayer == null ? 0 : ((localPlayer.getWorldLocation().getX() >> 3) - 6) << 3;
	}

	public int getBaseY()
	{
		return localPlayer == null ? 0 : ((localPlayer.getWorldLocation().getY() >> 3) - 6) << 3;
	}

	public int getPlane()
	{
		return plane;
	}

	public void setPlane(int plane)
	{
		this.plane = plane;
	}

	public int getCanvasWidth()
	{
		return canvasWidth;
	}

	public int getCanvasHeight()
	{
		return canvasHeight;
	}

	/**
	 * The canvas shows the scene from its north-west corner; the whole scene fits by default.
	 */
	public void setCanvasSize(int width, int height)
	{
		this.canvasWidth = width;
		this.canvasHeight = height;
	}

	public GameState getGameState()
	{
		return gameState;
	}

	public void setGameState(GameState gameState)
	{
		this.gameState = gameState;
	}

	public List<World> getWorlds()
	{
		return worlds;
	}

	public World getWorld()
	{
		return world;
	}

	public void setWorld(World world)
	{
		this.world = world;
	}

	public boolean isHopperOpen()
	{
		return hopperOpen;
	}

	public void setHopperOpen(boolean hopperOpen)
	{
		this.hopperOpen = hopperOpen;
	}

	public int getHealth()
	{
		return health;
	}

	public void setHealth(int health, int maxHealth)
	{
		this.health = health;
		this.maxHealth = maxHealth;
	}

	public int getMaxHealth()
	{
		return maxHealth;
	}

	public int getRunEnergy()
	{
		return runEnergy;
	}

	public void setRunEnergy(int runEnergy)
	{
		this.runEnergy = runEnergy;
	}

	public boolean isRunEnabled()
	{
		return runEnabled;
	}

	public void setRunEnabled(boolean runEnabled)
	{
		this.runEnabled = runEnabled;
	}

	public int getBoost()
	{
		return boost;
	}

	public void setBoost(int boost)
	{
		this.boost = boost;
	}

	public int getSpecEnergy()
	{
		return specEnergy;
	}

	public void setSpecEnergy(int specEnergy)
	{
		this.specEnergy = specEnergy;
	}

	public boolean isSpecEnabled()
	{
		return specEnabled;
	}

	public void setSpecEnabled(boolean specEnabled)
	{
		this.specEnabled = specEnabled;
	}

	public Set<Prayer> getActivePrayers()
	{
		return activePrayers;
	}

	/**
	 * Appends one action that the plugin took, e.g. "Shark: Eat".
	 */
	public void log(String action)
	{
		// The RuneLite client keeps no such log. Here, menu actions taken through Actions and item
		// use-on calls are appended in order, and tests read them back as the plugin's actions.
		actionLog.add(action);
	}

	public List<String> getActionLog()
	{
		return actionLog;
	}
}
