// Stand-in for the game client: a quantity of one item, as dropped as loot.
package net.runelite.client.game;

import lombok.Value;

@Value
public class ItemStack
{
	int id;
	int quantity;
}
