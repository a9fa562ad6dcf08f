// Stand-in for the game client: a gear loadout, the item to wear in each slot.
package net.runelite.client.plugins.squire.equipment;

import java.util.Map;
import lombok.Value;
import net.runelite.api.EquipmentInventorySlot;

@Value
public class EquipmentSetup
{
	Map<EquipmentInventorySlot, Integer> slots;

	public int[] getIds()
	{
		return slots.values().stream().mapToInt(Integer::intValue).toArray();
	}
}
