// Stand-in for the game client: a stack of items in the inventory, equipment or bank.
package net.runelite.api;

import java.util.Arrays;
import lombok.Getter;
import lombok.Setter;
import net.unethicalite.client.Static;

@Getter
@Setter
public class Item
{
	private final int id;
	private int quantity;

	public Item(int id, int quantity)
	{
		this.id = id;
		this.quantity = quantity;
	}

	public String getName()
	{
		return Static.getClient().getItemDefinition(id).getName();
	}

	public boolean isTradable()
	{
		return Static.getClient().getItemDefinition(id).isTradable();
	}

	public boolean hasAction(String... actions)
	{
		return Arrays.stream(actions).anyMatch(Arrays.asList(Static.getClient().getItemDefinition(id).getInventoryActions())::contains);
	}

	public void interact(String action)
	{
		// This stub only appends a line to the client's action list, whereas the real client item
		// sends the menu action to the game.
		Static.getClient().act("interact item " + getName() + ": " + action);
	}
}
