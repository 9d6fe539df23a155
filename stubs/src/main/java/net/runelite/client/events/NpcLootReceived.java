// Stand-in for the RuneLite client's NpcLootReceived: event posted when loot from an NPC is received.
package net.runelite.client.events;

public class NpcLootReceived
{
	public NpcLootReceived()
	{
	}
}
