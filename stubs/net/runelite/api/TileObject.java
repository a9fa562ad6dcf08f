// Stand-in for the game client: an object standing on a tile; interacting with it is recorded as an action.
package net.runelite.api;

import lombok.Value;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Value
public class TileObject implements Locatable
{
	int id;
	String name;
	WorldPoint worldLocation;

	public void interact(String action)
	{
		Static.getClient().act("interact object " + name + ": " + action);
	}
}
