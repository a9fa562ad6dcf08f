// Stand-in for the game client: a hitsplat, the damage dealt in one hit.
package net.runelite.api;

import lombok.Value;

@Value
public class Hitsplat
{
	int amount;
	boolean mine;
}
