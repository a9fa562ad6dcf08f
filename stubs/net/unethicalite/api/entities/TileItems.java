// Stand-in for the game client: finds items lying on the ground in the client's game state.
package net.unethicalite.api.entities;

import java.util.function.Predicate;
import net.runelite.api.TileItem;
import net.unethicalite.client.Static;

public class TileItems
{
	public static TileItem getNearest(Predicate<TileItem> filter)
	{
		return Nearest.of(Static.getClient().getTileItems(), filter);
	}
}
