/*
 * Drives the tracker with posted spawn, animation, projectile and despawn events. It checks the
 * phase, anchor, projectile count, reset tick, despawn count and hold-position flag that the
 * tracker keeps. Zulrah's movement is simulated by surface, which gives the NPC a phase's form and
 * tile. An ATTACK animation then makes the tracker move along its phase tree.
 */
package gg.normetro.zulrah;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.zulrah.overlay.ZulrahInfoBox;
import net.runelite.api.NPC;
import net.runelite.api.Projectile;
import net.runelite.api.events.AnimationChanged;
import net.runelite.api.events.NpcDespawned;
import net.runelite.api.events.ProjectileSpawned;
import org.junit.jupiter.api.Test;
import zulrah.tasks.TaskContext;
import zulrah.tasks.ZulrahOrientationOverlay;
import zulrah.tasks.ZulrahPhase;
import zulrah.tasks.ZulrahTileOverlay;

class TrackingTest extends PluginTest
{
	/**
	 * As the tests show, ATTACK advances the phase, while RESET records the reset tick and clears
	 * the projectile count.
	 */
	private static final int ATTACK = 5072;
	private static final int RESET = 5073;

	private void animate(NPC zulrah, int animation)
	{
		zulrah.setAnimation(animation);
		host.post(new AnimationChanged(zulrah));
	}

	// moves the NPC to where the phase surfaces, in the phase's form
	private void surface(NPC zulrah, ZulrahPhase phase)
	{
		zulrah.setId(phase.getForm().getNpcId());
		zulrah.setWorldLocation(phase.getZulrahLocation(ANCHOR));
	}

	private ZulrahPhase phase()
	{
		// The current phase is a tree node whose value is the phase. The node is null after Zulrah
		// despawns, so this helper cannot be used then.
		return tracker().getCurrentPhase().getValue();
	}

	@Test
	void startAddsOverlaysAndTrackerStopRemovesThemAndTheTasks() throws Exception
	{
		assertEquals(3, host.getOverlays().size());
		assertTrue(host.getOverlays().stream().anyMatch(o -> o instanceof ZulrahInfoBox));
		assertTrue(host.getOverlays().stream().anyMatch(o -> o instanceof ZulrahTileOverlay));
		assertTrue(host.getOverlays().stream().anyMatch(o -> o instanceof ZulrahOrientationOverlay));
		enterShrine(ANCHOR.dx(-6));
		NPC zulrah = spawnZulrah();
		assertEquals(zulrah, tracker().getZulrahNpc());

		host.stop();
		assertTrue(host.getOverlays().isEmpty());
		// This despawn is posted after stop, so a count of 0 shows that the tracker no longer
		// receives events.
		host.post(new NpcDespawned(zulrah));
		assertEquals(0, tracker().getDespawnCount());
		assertTrue(tick().isEmpty(), "no task runs once stopped");
	}

	@Test
	void spawnAttackForkResetProjectilesAndDespawnAreTracked()
	{
		enterShrine(ANCHOR.dx(1).dy(1));
		NPC zulrah = spawnZulrah();
		assertEquals(ZulrahPhase.INITIAL, phase());
		// Until the first tick, the anchor is the player's own tile, one tile north-east of the
		// arena anchor. The tick replaces it with the anchor found in the instance.
		assertEquals(ANCHOR.dx(1).dy(1), tracker().getAnchorPoint());
		tick();
		assertEquals(ANCHOR, tracker().getAnchorPoint());

		animate(zulrah, ATTACK);
		// Zulrah is still on the INITIAL tile, so the attack moves to the first child,
		// GREEN_EAST_NE. After Zulrah surfaces in the TANZ form, the next tick corrects the phase
		// to its sibling TANZ_EAST_NE.
		assertEquals(ZulrahPhase.GREEN_EAST_NE, phase());
		surface(zulrah, ZulrahPhase.TANZ_EAST_NE);
		tick();
		assertEquals(ZulrahPhase.TANZ_EAST_NE, phase());

		host.post(new ProjectileSpawned(new Projectile(1044)));
		host.post(new ProjectileSpawned(new Projectile(1046)));
		host.post(new ProjectileSpawned(new Projectile(1045)));
		// Three projectiles give a count of 2, so one of these ids is not counted.
		assertEquals(2, tracker().getProjectileCount());
		animate(zulrah, RESET);
		assertEquals(client.getTickCount(), tracker().getLastResetTick());
		assertEquals(0, tracker().getProjectileCount());

		host.post(new NpcDespawned(zulrah));
		assertEquals(1, tracker().getDespawnCount());
		// A despawn counts as a kill, marks loot as received and clears both the tracked NPC and
		// the phase.
		assertTrue(plugin.isLootReceived());
		assertNull(tracker().getZulrahNpc());
		assertNull(tracker().getCurrentPhase());
	}

	@Test
	void phaseTreeAdvancesOnlyFromAMatchingTileAndWrapsAfterTheLastPhase()
	{
		enterShrine(ANCHOR);
		NPC zulrah = spawnZulrah();
		tick();
		// Thirty tiles east of the anchor matches no phase tile, so the attack below must leave
		// the phase unchanged.
		zulrah.setWorldLocation(ANCHOR.dx(30));
		animate(zulrah, ATTACK);
		assertEquals(ZulrahPhase.INITIAL, phase(), "no advance while the NPC is elsewhere");

		// the first rotation, always taking the first child
		for (int step = 0; step < 10; step++)
		{
			// Each step surfaces at the current phase's own tile and form, then attacks, taking
			// the first child. Ten steps reach the leaf TANZ_CENTER_NE.
			surface(zulrah, phase());
			animate(zulrah, ATTACK);
		}
		assertEquals(ZulrahPhase.TANZ_CENTER_NE, phase());
		assertTrue(tracker().getCurrentPhase().getChildren().isEmpty());
		surface(zulrah, phase());
		// An attack at a leaf wraps to a new INITIAL root, which has no parent.
		animate(zulrah, ATTACK);
		assertEquals(ZulrahPhase.INITIAL, phase());
		assertNull(tracker().getCurrentPhase().getParent());
	}

	@Test
	void positionIsHeldOnlyOnceTheResetIsAFewTicksPast()
	{
		enterShrine(ANCHOR);
		NPC zulrah = spawnZulrah();
		for (int i = 0; i < 5; i++)
		{
			tick();
		}
		TaskContext tracker = tracker();
		assertTrue(tracker.canHoldPosition());
		animate(zulrah, RESET);
		assertFalse(tracker.canHoldPosition());
		// The reset forbids holding for the next three ticks, and the fourth tick allows it again.
		tick();
		tick();
		tick();
		assertFalse(tracker.canHoldPosition());
		tick();
		assertTrue(tracker.canHoldPosition());
		assertNotNull(tracker.getCurrentPhase());
	}
}
