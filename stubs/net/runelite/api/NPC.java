// Stand-in for the game client: an NPC; interacting with it is recorded as an action.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Getter
@Setter
public class NPC extends Actor
{
	private final int id;
	private int size = 1;
	/**
	 * The health bar's fill, -1 while no health bar shows.
	 */
	private int healthRatio = -1;
	private boolean dead;

	public NPC(int id, String name, WorldPoint worldLocation)
	{
		super(name, worldLocation);
		this.id = id;
	}

	public WorldArea getWorldArea()
	{
		WorldPoint location = getWorldLocation();
		return new WorldArea(location.getX(), location.getY(), size, size, location.getPlane());
	}

	public void interact(String action)
	{
		Static.getClient().act("interact NPC " + getName() + ": " + action);
	}
}
