// Stand-in for the game client: a loadout to withdraw from the bank.
package net.runelite.client.plugins.squire.bankloadouts;

import lombok.Value;
import net.runelite.client.plugins.squire.inventory.InventorySetup;

@Value
public class BankLoadout
{
	InventorySetup inventorySetup;
}
