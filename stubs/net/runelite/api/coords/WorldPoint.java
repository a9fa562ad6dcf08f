// Stand-in for the game client: a tile of the game world.
package net.runelite.api.coords;

import lombok.Value;
import net.runelite.api.Locatable;

@Value
public class WorldPoint implements Locatable
{
	int x;
	int y;
	int plane;

	@Override
	public WorldPoint getWorldLocation()
	{
		return this;
	}

	/**
	 * The number of tiles between the two in the larger of the two directions; on another plane it is out of reach.
	 */
	public int distanceTo(Locatable other)
	{
		WorldPoint point = other.getWorldLocation();
		if (point.plane != plane)
		{
			return Integer.MAX_VALUE;
		}
		return Math.max(Math.abs(point.x - x), Math.abs(point.y - y));
	}

	/**
	 * The square of tiles up to the given distance from this one.
	 */
	public WorldArea createWorldArea(int distance)
	{
		return new WorldArea(x - distance, y - distance, 2 * distance + 1, 2 * distance + 1, plane);
	}
}
