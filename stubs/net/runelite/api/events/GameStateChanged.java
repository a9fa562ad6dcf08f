// Stand-in for the game client: the event posted when the client's connection state changed.
package net.runelite.api.events;

import lombok.Value;
import net.runelite.api.GameState;

@Value
public class GameStateChanged
{
	GameState gameState;
}
