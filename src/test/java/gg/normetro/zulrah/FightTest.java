/*
 * Places the player at tiles taken from ZulrahPhase and the shared anchor, spawns Zulrah through
 * PluginTest helpers, and checks which actions a single tick records. The cases follow the plugin
 * through a fight, the cures and small chores around it, and leaving after a kill.
 */
package gg.normetro.zulrah;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.VarbitChanged;
import net.unethicalite.api.coords.ScenePoint;
import org.junit.jupiter.api.Test;
import zulrah.tasks.CureOption;
import zulrah.tasks.ZulrahPhase;

class FightTest extends PluginTest
{
	/**
	 * INITIAL stands at NE, offset (4, 1) from the anchor.
	 */
	private static final WorldPoint STAND = ZulrahPhase.INITIAL.getStandLocation(ANCHOR);

	@Test
	void praysAgainstThePhasesAttackStyle()
	{
		enterShrine(STAND);
		spawnZulrah();
		List<String> actions = tick();
		// INITIAL is green, whose RANGED style maps to PROTECT_FROM_MISSILES; EAGLE_EYE is the
		// default range prayer.
		assertTrue(actions.contains("PROTECT_FROM_MISSILES: Toggle"), actions::toString);
		assertTrue(actions.contains("EAGLE_EYE: Toggle"), actions::toString);
	}

	@Test
	void walksToThePhasesStandTileThoughAHigherTaskThrows()
	{
		// Six tiles west of the anchor, away from the stand tile, so the plugin has to walk.
		enterShrine(ANCHOR.dx(-6));
		spawnZulrah();
		// an item with an action makes PanicTeleportTask throw on its hidden string
		client.getInventory().add(new Item(385, "Shark", 1, "Eat"));
		ScenePoint stand = ScenePoint.fromWorld(STAND);
		// The destination is compared in scene coordinates; the walk still happens because
		// TaskManager catches the higher task's exception and moves on.
		assertTrue(tick().contains("Destination: " + stand.getX() + ", " + stand.getY()));
	}

	@Test
	void dodgesMeleeInAMagmaPhase()
	{
		WorldPoint stand = ZulrahPhase.MAGMA_CENTER_NE.getStandLocation(ANCHOR);
		enterShrine(stand);
		NPC zulrah = spawnZulrah();
		tick();
		zulrah.setAnimation(5072);
		host.post(new AnimationChanged(zulrah));
		// it surfaces as magma in the centre: the tracker switches to that sibling, facing the player
		zulrah.setId(2043);
		zulrah.setWorldLocation(ZulrahPhase.MAGMA_CENTER_NE.getZulrahLocation(ANCHOR));
		zulrah.setOrientation(1943);
		// The player steps two tiles west of the stand tile, and the dodging task becomes the
		// current one.
		assertTrue(tick().contains("Walk: " + stand.dx(-2)));
		assertEquals("Dodging Melee", plugin.getManager().getCurrentTask());
	}

	@Test
	void turnsOnTheSpecialAttackOfTheBlowpipe()
	{
		enterShrine(STAND);
		spawnZulrah();
		client.getEquipment().put(EquipmentInventorySlot.WEAPON, new Item(12926, "Toxic blowpipe", 1));
		client.setHealth(80, 99);
		assertTrue(tick().contains("Special attack: Toggle"));
	}

	@Test
	void wearsANewRecoilRing()
	{
		enterShrine(STAND);
		spawnZulrah();
		client.getInventory().add(new Item(2550, "Ring of recoil", 1, "Wear", "Drop"));
		// RecoilRingEquipTask has priority Integer.MAX_VALUE; with no ring worn, it wears the one
		// in the inventory.
		assertTrue(tick().contains("Ring of recoil: Wear"));
	}

	@Test
	void curesPoisonAndVenomWithTheSpellOnceItHasSettled() throws Exception
	{
		placePlayer(new WorldPoint(2200, 3056, 0));
		set("cure", CureOption.CURE_SELF);
		// poisoned since before the start: no change of the varp has been seen
		client.setVarp(102, 6);
		// The spell is cast even though no VarbitChanged has been posted yet.
		assertEquals(List.of("Cure Me: Cast"), tick());
		client.setVarp(102, 1_000_000);
		host.post(new VarbitChanged(102));
		// After the posted change, casting waits; the 15.1-second sleep lets it cast again.
		assertTrue(tick().isEmpty());
		Thread.sleep(15_100);
		assertEquals(List.of("Cure Me: Cast"), tick());
	}

	@Test
	void continuesADialog()
	{
		placePlayer(new WorldPoint(2200, 3056, 0));
		client.setDialogContinue(true);
		assertEquals(List.of("Dialog: Continue"), tick());
	}

	@Test
	void turnsRunOn()
	{
		placePlayer(new WorldPoint(2200, 3056, 0));
		client.setRunEnabled(false);
		// RunToggleTask toggles only when energy is above 20, so the fake client's energy must
		// exceed that.
		assertEquals(List.of("Run: Toggle"), tick());
	}

	@Test
	void afterAKillTurnsPrayersOffAndTeleportsOutWhenSuppliesRunShort()
	{
		killZulrah();
		client.getActivePrayers().add(Prayer.PROTECT_FROM_MAGIC);
		client.getInventory().add(new Item(2552, "Ring of dueling(8)", 1, "Rub", "Wear"));
		set("multiple", 1);
		set("cure", CureOption.IGNORE);
		// Prayers are turned off before the ring is rubbed, both in the same tick; afterwards the
		// plugin is still active and has counted one trip.
		assertEquals(List.of("PROTECT_FROM_MAGIC: Toggle", "Ring of dueling(8): Rub"), tick());
		assertTrue(plugin.isActive());
		assertEquals(1, plugin.getTripCount());
	}
}
