// Stand-in for the game client: a projectile in flight.
package net.runelite.api;

import lombok.Value;
import net.runelite.api.coords.WorldPoint;

@Value
public class Projectile implements Locatable
{
	int id;
	WorldPoint worldLocation;
}
