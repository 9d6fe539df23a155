// Stand-in for the RuneLite client's ChatMessageType.
package net.runelite.api;

public enum ChatMessageType
{
	GAMEMESSAGE, PUBLICCHAT
}
