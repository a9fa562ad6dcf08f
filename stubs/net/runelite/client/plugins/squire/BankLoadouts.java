// Stand-in for the game client: withdraws a bank loadout from the open bank.
package net.runelite.client.plugins.squire;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

public class BankLoadouts
{
	/**
	 * Moves the items the inventory lacks of the loadout from the bank into it, one per slot. The future completes
	 * with whether the bank held all of them. The flag is passed on by the plugin; the stand-in does not use it.
	 */
	public static CompletableFuture<Boolean> withdraw(BankLoadout loadout, boolean flag)
	{
		Client client = Static.getClient();
		int[] ids = loadout.getInventorySetup().getIds();
		client.act("withdraw loadout " + Arrays.toString(ids));
		Map<Integer, Integer> needed = new HashMap<>();
		Arrays.stream(ids).filter(id -> id != -1).forEach(id -> needed.merge(id, 1, Integer::sum));
		boolean all = true;
		for (Map.Entry<Integer, Integer> entry : needed.entrySet())
		{
			for (int missing = entry.getValue() - Inventory.getCount(entry.getKey()); missing > 0; missing--)
			{
				if (!takeFromBank(client.getBank(), entry.getKey()))
				{
					all = false;
					break;
				}
				client.getInventory().add(new Item(entry.getKey(), 1));
			}
		}
		return CompletableFuture.completedFuture(all);
	}

	private static boolean takeFromBank(List<Item> bank, int id)
	{
		for (Iterator<Item> items = bank.iterator(); items.hasNext(); )
		{
			Item item = items.next();
			if (item.getId() == id)
			{
				item.setQuantity(item.getQuantity() - 1);
				if (item.getQuantity() == 0)
				{
					items.remove();
				}
				return true;
			}
		}
		return false;
	}
}
