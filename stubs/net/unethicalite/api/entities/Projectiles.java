// Stand-in for the game client: finds projectiles in the client's game state.
package net.unethicalite.api.entities;

import java.util.Arrays;
import net.runelite.api.Projectile;
import net.unethicalite.client.Static;

public class Projectiles
{
	public static Projectile getNearest(int... ids)
	{
		return Nearest.of(Static.getClient().getProjectiles(), projectile -> Arrays.stream(ids).anyMatch(id -> id == projectile.getId()));
	}
}
