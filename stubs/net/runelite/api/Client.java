// Stand-in for the game client: holds the game state, which callers set directly, and the list of every action
// the plugin took, a readable line each. The game itself is not simulated: nothing moves, fights or heals.
package net.runelite.api;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public class Client
{
	private final Player localPlayer = new Player("Player", new WorldPoint(3200, 3200, 0));
	private int currentHealth = 99;
	private int maximumHealth = 99;
	private int specEnergy = 100;
	private boolean specEnabled;
	private int runEnergy = 100;
	private boolean runEnabled;
	// The combat skill that boosting potions raise
	private int realLevel = 99;
	private int boostedLevel = 99;

	private final List<NPC> npcs = new ArrayList<>();
	private final List<Player> players = new ArrayList<>();
	private final List<TileObject> tileObjects = new ArrayList<>();
	private final List<TileItem> tileItems = new ArrayList<>();
	private final List<Projectile> projectiles = new ArrayList<>();
	private final Set<WorldPoint> blockedTiles = new HashSet<>();

	private final List<Item> inventory = new ArrayList<>();
	private final Map<EquipmentInventorySlot, Item> equipment = new EnumMap<>(EquipmentInventorySlot.class);
	private final List<Item> bank = new ArrayList<>();
	private boolean bankInReach;
	private boolean bankOpen;

	private final Set<Prayer> activePrayers = EnumSet.noneOf(Prayer.class);
	private final List<String> dialogOptions = new ArrayList<>();
	private int tickCount;
	private int[] mapRegions = {};
	private final Map<Integer, ItemComposition> itemDefinitions = new HashMap<>();

	private final List<String> actions = new ArrayList<>();

	/**
	 * An item the client has no definition for is named "null", like the game's own unknown items.
	 */
	public ItemComposition getItemDefinition(int id)
	{
		return itemDefinitions.getOrDefault(id, new ItemComposition("null", 0, false));
	}

	public void act(String action)
	{
		actions.add(action);
	}
}
