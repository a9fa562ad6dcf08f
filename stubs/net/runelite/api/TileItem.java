// Stand-in for the game client: an item lying on a tile; interacting with it is recorded as an action.
package net.runelite.api;

import lombok.Value;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Value
public class TileItem implements Locatable
{
	int id;
	int quantity;
	WorldPoint worldLocation;

	public void interact(String action)
	{
		Static.getClient().act("interact ground item " + Static.getClient().getItemDefinition(id).getName() + ": " + action);
	}
}
