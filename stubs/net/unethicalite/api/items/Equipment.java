// Stand-in for the game client: reads the worn equipment in the client's game state.
package net.unethicalite.api.items;

import java.util.Arrays;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Equipment
{
	public static boolean contains(String... names)
	{
		return Static.getClient().getEquipment().values().stream().anyMatch(item -> Arrays.asList(names).contains(item.getName()));
	}

	/**
	 * The item worn in the slot, or null when the slot is empty.
	 */
	public static Item fromSlot(EquipmentInventorySlot slot)
	{
		return Static.getClient().getEquipment().get(slot);
	}
}
