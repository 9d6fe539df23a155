/*
 * Checks the recovery path after a death: a game message equal to the plugin's private
 * TRIGGER_MESSAGE switches the state to BANKING and counts the message. The following ticks walk
 * to a bank, open it, withdraw one Zul-andra teleport and travel on until the state reaches
 * COLLECTING_ZULRAH.
 */
package gg.normetro.zulrah;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.reflect.Field;
import java.util.List;
import net.runelite.api.ChatMessageType;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import org.junit.jupiter.api.Test;
import zulrah.tasks.ProgressState;

class DeathTest extends PluginTest
{
	private static final WorldPoint RESPAWN = new WorldPoint(2440, 3100, 0);

	// the game's death message, as the plugin decodes it
	private static String deathMessage() throws ReflectiveOperationException
	{
		// Reading the field by reflection lets the test post exactly the text the plugin compares
		// against.
		Field message = SquireZulrah.class.getDeclaredField("TRIGGER_MESSAGE");
		message.setAccessible(true);
		return (String) message.get(null);
	}

	@Test
	void deathMessageSwitchesToBankingAndCountsADeath() throws Exception
	{
		// The same text as public chat leaves the state at DONE; only the game-message type
		// triggers.
		host.post(new ChatMessage(ChatMessageType.PUBLICCHAT, deathMessage()));
		assertEquals(ProgressState.DONE, plugin.getState());
		host.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, deathMessage()));
		assertEquals(ProgressState.BANKING, plugin.getState());
		assertEquals(1, plugin.getMessageCount());
	}

	@Test
	void recoveryWalksToABankWithdrawsTheTeleportAndTravelsToCollect() throws Exception
	{
		placePlayer(RESPAWN);
		host.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, deathMessage()));
		assertEquals(List.of("Walk to: " + BankLocation.getNearest().getArea().getCenter()), tick());

		client.getTileObjects().add(new TileObject(10355, "Bank booth", RESPAWN.dx(2), "Bank"));
		assertEquals(List.of("Bank booth: Bank"), tick());

		client.setBankOpen(true);
		client.getBankItems().add(new Item(12938, "Zul-andra teleport", 10));
		// Only one teleport is withdrawn, though the bank holds ten.
		assertEquals(List.of("Bank: Withdraw Zul-andra teleport x1"), tick());

		client.setBankOpen(false);
		client.getInventory().add(new Item(12938, "Zul-andra teleport", 1, "Teleport"));
		assertEquals(List.of("Walk to: 2209, 3057, 0"), tick());
		// Once the teleport is held and the bank closed, the state moves on and the player walks
		// toward the given point.
		assertEquals(ProgressState.TRANSPORTING_ZULRAH, plugin.getState());

		client.setMapRegions(8751);
		client.getNpcs().add(new NPC(2033, "Priestess Zul-Gwenwynig", RESPAWN.dx(3), "Talk-to", "Collect"));
		tick();
		// With the map region set here and the priestess nearby, one tick moves the state to
		// COLLECTING_ZULRAH.
		assertEquals(ProgressState.COLLECTING_ZULRAH, plugin.getState());
	}
}
