// Stand-in for the game client: the local player's health, special attack and boosts.
package net.unethicalite.api.game;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

public class Combat
{
	private static final String DRINK = "Drink";

	public static int getCurrentHealth()
	{
		return Static.getClient().getCurrentHealth();
	}

	public static int getMissingHealth()
	{
		return Static.getClient().getMaximumHealth() - Static.getClient().getCurrentHealth();
	}

	public static int getSpecEnergy()
	{
		return Static.getClient().getSpecEnergy();
	}

	public static boolean isSpecEnabled()
	{
		return Static.getClient().isSpecEnabled();
	}

	public static void toggleSpec()
	{
		Client client = Static.getClient();
		client.setSpecEnabled(!client.isSpecEnabled());
		client.act("special attack " + (client.isSpecEnabled() ? "on" : "off"));
	}

	/**
	 * Drinks the first drinkable item of the inventory once the boosted level has fallen below the given percentage
	 * above the real level; true when it drank.
	 */
	public static boolean drinkBoostingPotion(int percentage)
	{
		Client client = Static.getClient();
		if (client.getBoostedLevel() * 100 >= client.getRealLevel() * (100 + percentage))
		{
			return false;
		}
		Item potion = Inventory.getFirst(item -> item.hasAction(DRINK));
		if (potion == null)
		{
			return false;
		}
		potion.interact(DRINK);
		return true;
	}
}
