// Stand-in for the game client: finds objects in the client's game state.
package net.unethicalite.api.entities;

import java.util.Arrays;
import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

public class TileObjects
{
	public static TileObject getNearest(String... names)
	{
		return Nearest.of(Static.getClient().getTileObjects(), object -> Arrays.asList(names).contains(object.getName()));
	}

	public static TileObject getNearest(int... ids)
	{
		return Nearest.of(Static.getClient().getTileObjects(), object -> Arrays.stream(ids).anyMatch(id -> id == object.getId()));
	}
}
