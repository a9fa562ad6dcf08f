// Stand-in for the game client: the client's connection states.
package net.runelite.api;

public enum GameState
{
	LOGIN_SCREEN,
	LOGGED_IN,
	CONNECTION_LOST
}
