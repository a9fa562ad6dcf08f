// Stand-in for the game client: the items of an inventory loadout, an id per slot (-1 for an empty slot).
package net.runelite.client.plugins.squire.inventory;

import lombok.Getter;

@Getter
public class InventorySetup
{
	private final int[] ids;

	public InventorySetup(int... ids)
	{
		this.ids = ids;
	}
}
