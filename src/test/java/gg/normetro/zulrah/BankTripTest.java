/*
 * Exercises the bank-trip tasks through PluginTest's host: each tick returns the actions recorded
 * that tick as "target: option" strings, and between ticks the tests change the fake client and
 * config keys. Before each test a loadout of five sharks is stored as the selected bank loadout,
 * so a trip needs banking until five are held.
 */
package gg.normetro.zulrah;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.api.InventorySetup;
import java.util.List;
import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.runelite.api.World;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.runelite.client.config.ConfigStorageBox;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import zulrah.tasks.BankingTaskBase;
import zulrah.tasks.CureOption;
import zulrah.tasks.ProgressState;
import zulrah.tasks.TeleportItemSpec;
import zulrah.tasks.TransportOption;

class BankTripTest extends PluginTest
{
	private static final WorldPoint FEROX = new WorldPoint(3130, 3620, 0);
	private static final WorldPoint FEROX_BANK = new WorldPoint(3129, 3630, 0);
	private static final String WALK_TO_BANK = "Walk to: " + BankLocation.FEROX_ENCLAVE.getArea().getCenter();
	private static final Item SHARK = new Item(385, "Shark", 1, "Eat", "Drop");

	@BeforeEach
	void loadout()
	{
		InventorySetup sharks = new InventorySetup();
		sharks.getItems().put(385, 5);
		set("bankLoadout", new ConfigStorageBox<>("Zulrah", sharks));
	}

	private void fillInventory()
	{
		for (int i = 0; i < 5; i++)
		{
			client.getInventory().add(SHARK);
		}
	}

	@Test
	void banksTheLoadoutThenEndsTheTrip()
	{
		placePlayer(FEROX_BANK);
		plugin.setActive(true);
		client.getTileObjects().add(new TileObject(26707, "Bank chest", FEROX_BANK.dx(1), "Use", "Bank"));
		// The bank isn't open yet, so BankingTask's first step opens the chest next to the player.
		assertEquals(List.of("Bank chest: Bank"), tick());

		client.setBankOpen(true);
		client.getBankItems().add(new Item(385, "Shark", 300));
		client.getInventory().add(new Item(12934, "Zulrah's scales", 500));
		// The scales aren't in the loadout, so depositing everything comes before any withdrawal.
		assertEquals(List.of("Bank: Deposit inventory"), tick());
		client.getInventory().clear();
		// With the inventory empty, 5 - 0 = 5 sharks are withdrawn in one step.
		assertEquals(List.of("Bank: Withdraw Shark x5"), tick());

		fillInventory();
		assertEquals(List.of("Bank: Close"), tick());
		client.setBankOpen(false);
		client.setEnterInputOpen(true);
		// With the input open, BankingTask returns false and a lower task types into it, becoming
		// the current task.
		assertEquals(List.of("Dialog: Enter 0"), tick());
		assertEquals("Teleporting to Zul'Andra", plugin.getManager().getCurrentTask());
		client.setEnterInputOpen(false);
		// With the input closed, this tick ends the trip and deactivates the plugin.
		tick();
		assertFalse(plugin.isActive());
	}

	@Test
	void teleportsToTheHouseAfterAKillAndPicksItsTeleportOption()
	{
		killZulrah();
		client.getInventory().add(new Item(8013, "Teleport to house", 1, "Break"));
		set("bankTeleportItem", TeleportItemSpec.TELEPORT_TO_HOUSE);
		set("cure", CureOption.IGNORE);
		assertTrue(tick().contains("Teleport to house: Break"));
		assertTrue(plugin.isActive());

		client.setMapRegions(7769);
		client.setWidget(new Widget(590 << 16, "Teleport menu", null));
		assertTrue(tick().contains("Keyboard: Type 3"));
	}

	@Test
	void entersThePortalOnceTheTripHasEnded()
	{
		placePlayer(FEROX);
		fillInventory();
		client.getTileObjects().add(new TileObject(26645, "Portal", FEROX.dx(3), "Enter"));
		// No trip is on and the loadout is complete; FEROX lies in region (3130 >> 6) << 8 | (3620
		// >> 6) = 48 << 8 | 56 = 12344, one of the bank option's regions.
		assertEquals(List.of("Portal: Enter"), tick());
	}

	@Test
	void traversesToZulAndraWhenSetToWalk()
	{
		placePlayer(new WorldPoint(2440, 3090, 0));
		set("transport", TransportOption.WALK);
		set("cure", CureOption.IGNORE);
		assertEquals(List.of("Walk to: 2200, 3056, 0"), tick());
	}

	@Test
	void hopsWorldsBeforeBoardingTheBoat()
	{
		placePlayer(new WorldPoint(2212, 3056, 0));
		client.getTileObjects().add(new TileObject(10068, "Sacrificial boat", new WorldPoint(2214, 3056, 0), "Board", "Quick-Board"));
		World current = new World(302, true, true, 0);
		client.setWorld(current);
		client.getWorlds().addAll(List.of(current, new World(303, true, true, 0), new World(304, false, true, 0), new World(305, true, true, 1)));
		set("hop", true);
		client.setTickCount(6000);
		// Of the listed worlds, 303 is the only one besides the current one whose fields all equal
		// the current world's, and it is the one chosen.
		assertEquals(List.of("World 303: Hop"), tick());
	}

	@Test
	void walksToTheNearestBankOnlyWhileATripIsOnOrOwedOutsideInstancesAndNoDeathIsRecovered()
	{
		placePlayer(FEROX);
		assertTrue(tick().isEmpty());
		BankingTaskBase.setShouldBank(true);
		// Only the owed-trip flag has changed, and it makes isTripOn true, so WalkToBankTask heads
		// for the nearest bank area's centre.
		assertEquals(List.of(WALK_TO_BANK), tick());
		plugin.setActive(true);
		plugin.setState(ProgressState.COLLECTING_ZULRAH);
		// A recovery state other than DONE fails the base gate, even with the plugin active.
		assertFalse(tick().contains(WALK_TO_BANK));
		plugin.setState(ProgressState.DONE);
		enterShrine(ANCHOR);
		// Inside the shrine, WalkToBankTask stops because the region is instanced.
		assertFalse(tick().stream().anyMatch(a -> a.startsWith("Walk to")));
	}
}
