// Stand-in for the game client: checks and swaps the worn gear.
package net.unethicalite.api.game;

import java.util.Arrays;
import java.util.Map;
import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

public class Gear
{
	public static boolean isEquipped(int... ids)
	{
		return Arrays.stream(ids).filter(id -> id != -1).allMatch(id ->
			Static.getClient().getEquipment().values().stream().anyMatch(item -> item.getId() == id));
	}

	/**
	 * Wears each item of the setup that the inventory holds, putting what was worn in its slot into the inventory.
	 */
	public static void swapTo(EquipmentSetup setup)
	{
		Client client = Static.getClient();
		client.act("swap gear to " + Arrays.toString(setup.getIds()));
		for (Map.Entry<EquipmentInventorySlot, Integer> slot : setup.getSlots().entrySet())
		{
			Item item = Inventory.getFirst(slot.getValue());
			if (item == null)
			{
				continue;
			}
			client.getInventory().remove(item);
			Item worn = client.getEquipment().put(slot.getKey(), item);
			if (worn != null)
			{
				client.getInventory().add(worn);
			}
		}
	}
}
