// Stand-in for the game client: finds the local player and the other players in the client's game state.
package net.unethicalite.api.entities;

import java.util.function.Predicate;
import net.runelite.api.Player;
import net.unethicalite.client.Static;

public class Players
{
	public static Player getLocal()
	{
		return Static.getClient().getLocalPlayer();
	}

	public static Player getNearest(Predicate<Player> filter)
	{
		return Nearest.of(Static.getClient().getPlayers(), filter);
	}
}
