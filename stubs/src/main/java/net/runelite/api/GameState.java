// Stand-in for the RuneLite client's GameState.
package net.runelite.api;

public enum GameState
{
	LOGGED_IN, LOADING
}
