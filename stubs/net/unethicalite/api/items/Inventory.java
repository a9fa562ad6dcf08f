// Stand-in for the game client: reads the inventory in the client's game state.
package net.unethicalite.api.items;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

public class Inventory
{
	private static final int SIZE = 28;

	public static Item getFirst(Predicate<Item> filter)
	{
		return Static.getClient().getInventory().stream().filter(filter).findFirst().orElse(null);
	}

	public static Item getFirst(String... names)
	{
		return getFirst(item -> Arrays.asList(names).contains(item.getName()));
	}

	public static Item getFirst(int... ids)
	{
		return getFirst(item -> Arrays.stream(ids).anyMatch(id -> id == item.getId()));
	}

	public static List<Item> getAll(Predicate<Item> filter)
	{
		return Static.getClient().getInventory().stream().filter(filter).collect(Collectors.toList());
	}

	public static boolean contains(String... names)
	{
		return getFirst(names) != null;
	}

	public static boolean isFull()
	{
		return Static.getClient().getInventory().size() >= SIZE;
	}

	public static int getCount(int id)
	{
		return getAll(item -> item.getId() == id).stream().mapToInt(Item::getQuantity).sum();
	}
}
