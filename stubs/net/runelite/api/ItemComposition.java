// Stand-in for the game client: an item's definition.
package net.runelite.api;

import lombok.Value;

@Value
public class ItemComposition
{
	String name;
	int price;
	boolean tradable;
	String[] inventoryActions;

	public ItemComposition(String name, int price, boolean tradable, String... inventoryActions)
	{
		this.name = name;
		this.price = price;
		this.tradable = tradable;
		this.inventoryActions = inventoryActions;
	}
}
