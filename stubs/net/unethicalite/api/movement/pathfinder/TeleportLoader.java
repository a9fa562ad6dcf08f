// Stand-in for the game client: teleports; entering the player's house is recorded as an action.
package net.unethicalite.api.movement.pathfinder;

import net.unethicalite.client.Static;

public class TeleportLoader
{
	public static void enterHouse()
	{
		Static.getClient().act("enter house");
	}
}
