// Stand-in for the game client: what the local player can reach. A tile is walkable unless the client's game state
// blocks it; a thing can be interacted with when it stands on a walkable tile of the player's plane.
package net.unethicalite.api.movement;

import net.runelite.api.Locatable;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.client.Static;

public class Reachable
{
	public static boolean isWalkable(WorldPoint point)
	{
		return !Static.getClient().getBlockedTiles().contains(point);
	}

	public static boolean isInteractable(Locatable target)
	{
		WorldPoint point = target.getWorldLocation();
		return point.getPlane() == Players.getLocal().getWorldLocation().getPlane() && isWalkable(point);
	}
}
