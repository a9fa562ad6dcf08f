/*
 * Drives the combat tasks through PluginHarness. Each test sets client state, runs game ticks and
 * checks the action lines the plugin logged, the plugin's flags, or the name of the last task that
 * acted. Tasks run by priority and some stop the rest, so a test often first clears what an
 * earlier task would do. For example, finishSpecs completes every special attack, so that
 * attacking in fight gear becomes due.
 */
package app.corp.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.corp.PluginHarness;
import java.util.List;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.ItemComposition;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.NpcSpawned;
import org.junit.jupiter.api.Test;

class CombatTasksTest extends PluginHarness
{
	/**
	 * Item id of the fight-gear weapon; carry defines its name and price so that the swap shows up
	 * in the actions.
	 */
	private static final int HASTA = 11889;
	/**
	 * Prefix of the attack line; has matches by prefix, so the action's suffix doesn't matter.
	 */
	private static final String ATTACK_CORP = "interact NPC Corporeal Beast";

	@Test
	void prayerTaskTurnsPrayersOffAwayFromTheBeast()
	{
		// With no beast spawned, one tick with Piety active makes the prayer task turn all prayers
		// off.
		client.getActivePrayers().add(Prayer.PIETY);
		assertTrue(tick().contains("all prayers off"));
		assertTrue(client.getActivePrayers().isEmpty());
	}

	@Test
	void lootingTaskTakesTheNearestItemWorthMoreThanTheThreshold()
	{
		define(1, "Ashes", 500);
		define(2, "Spirit shield", 5000);
		// Both items lie near the player at 3200,3200, but only the shield's 5000 is above the
		// default threshold of 1000.
		client.getTileItems().add(new TileItem(1, 1, new WorldPoint(3200, 3201, 0)));
		client.getTileItems().add(new TileItem(2, 1, new WorldPoint(3200, 3203, 0)));
		List<String> actions = tick();
		assertTrue(has(actions, "interact ground item Spirit shield"));
		assertFalse(has(actions, "interact ground item Ashes"));
		assertEquals("Looting item", currentTask());
	}

	@Test
	void lootingWithAFullInventoryDropsTheCheapestTradableItemOnlyWhenWorthLess()
	{
		define(2, "Spirit shield", 5000);
		client.getTileItems().add(new TileItem(2, 1, new WorldPoint(3200, 3203, 0)));
		// The 27 platebodies plus the untradable quest item fill all 28 inventory slots.
		for (int i = 0; i < 27; i++)
		{
			carry(3, "Rune platebody", 6000);
		}
		client.getItemDefinitions().put(4, new ItemComposition("Quest item", 1, false));
		client.getInventory().add(new Item(4, 1));
		// Every tradable item is worth 6000, more than the shield's 5000, and the quest item is
		// untradable, so nothing is dropped and nothing is picked up.
		assertFalse(has(tick(), "interact"));

		// At 10 the platebody is the cheapest tradable item and worth less than the shield, so one
		// is dropped and the shield taken.
		define(3, "Rune platebody", 10);
		List<String> actions = tick();
		assertTrue(has(actions, "interact item Rune platebody"));
		assertTrue(has(actions, "interact ground item Spirit shield"));
	}

	@Test
	void attackTaskFightsTheBeastInFightGearOnceNoSpecialIsDue()
	{
		// finishSpecs runs before the beast spawns, so its ticks fight nothing and leave no
		// special loadout due.
		finishSpecs();
		corp();
		carry(HASTA, "Zamorakian hasta", 10000);
		weaponLoadout("fightLoadout", HASTA);
		client.setSpecEnergy(0);
		List<String> actions = tick();
		// The swap logs the loadout's ids and puts the hasta in the weapon slot in place of the
		// whip the harness wears.
		assertTrue(actions.contains("swap gear to [" + HASTA + "]"));
		assertEquals(HASTA, client.getEquipment().get(EquipmentInventorySlot.WEAPON).getId());
		assertTrue(has(actions, ATTACK_CORP));
		assertEquals("Attacking corporeal beast", currentTask());
	}

	@Test
	void attackTasksHoldBackWhileAStrangerFightsTheBeast()
	{
		NPC corp = corp();
		Player stranger = new Player("Stranger", new WorldPoint(3204, 3204, 0));
		stranger.setInteracting(corp);
		client.getPlayers().add(stranger);
		carry(DWH, "Dragon warhammer", 40000);
		weaponLoadout("dwhLoadout", DWH);
		// A stranger who is not a friend is attacking the beast. No gear is swapped and no attack
		// starts, yet the plugin still marks itself in combat.
		assertTrue(tick().stream().noneMatch(action -> action.startsWith("swap gear") || action.startsWith(ATTACK_CORP)));
		assertTrue(plugin.isInCombat());

		finishSpecs();
		weaponLoadout("fightLoadout", WHIP);
		client.setSpecEnergy(0);
		// The flag is cleared so the next assert shows that the tick set it again while the
		// stranger still fights.
		plugin.setInCombat(false);
		assertFalse(has(tick(), ATTACK_CORP));
		assertTrue(plugin.isInCombat());

		// Once the stranger counts as a friend, the attack goes ahead.
		stranger.setFriend(true);
		assertTrue(has(tick(), ATTACK_CORP));
	}

	@Test
	void lowHealthSendsThePlayerHomeFromTheFight()
	{
		corp();
		carry(DWH, "Dragon warhammer", 40000);
		weaponLoadout("dwhLoadout", DWH);
		// At 40 of 99 health, the player goes home before the due warhammer swap happens.
		client.setCurrentHealth(40);
		List<String> actions = tick();
		assertTrue(actions.contains("enter house"));
		assertFalse(has(actions, "swap gear"));

		// Health is restored while finishSpecs ticks away from the beast, so the heal task stays
		// idle there. It is then dropped again to test the fight-gear case.
		client.setCurrentHealth(99);
		finishSpecs();
		weaponLoadout("fightLoadout", WHIP);
		client.setCurrentHealth(40);
		actions = tick();
		assertTrue(actions.contains("enter house"));
		assertFalse(has(actions, ATTACK_CORP));
	}

	@Test
	void npcKillTaskAnswersTheProjectileAndACoreSpawnedOnThePlayer()
	{
		corp();
		carry(BGS, "Bandos godsword", 20000);
		// A projectile from the beast makes the core task wield the Bandos godsword, and run is
		// not turned on that tick.
		client.getProjectiles().add(new Projectile(CORP_ID, new WorldPoint(3203, 3203, 0)));
		List<String> actions = tick();
		assertTrue(has(actions, "interact item Bandos godsword"));
		assertFalse(actions.contains("run on"));
		assertEquals("Killing core", currentTask());

		// Counting the actions first lets the checks below read only the lines the spawn events
		// add.
		int seen = client.getActions().size();
		// A core spawned on another tile adds no action. One spawned on the player's own tile gets
		// the godsword and an attack.
		post(new NpcSpawned(new NPC(320, "Dark energy core", new WorldPoint(3201, 3201, 0))));
		assertEquals(seen, client.getActions().size());
		post(new NpcSpawned(new NPC(320, "Dark energy core", client.getLocalPlayer().getWorldLocation())));
		List<String> answer = client.getActions().subList(seen, client.getActions().size());
		assertTrue(has(answer, "interact item Bandos godsword"));
		assertTrue(has(answer, "interact NPC Dark energy core"));
	}

	@Test
	void corpSpecTaskSwapsToTheDueLoadoutThenSpecialAttacks()
	{
		corp();
		carry(DWH, "Dragon warhammer", 40000);
		weaponLoadout("dwhLoadout", DWH);
		// The first tick only swaps into the due warhammer loadout. The second turns the special
		// on, attacks and sets the fighting flag.
		assertTrue(tick().contains("swap gear to [" + DWH + "]"));
		assertEquals("Specing Corp", currentTask());

		List<String> actions = tick();
		assertTrue(actions.contains("special attack on"));
		assertTrue(has(actions, ATTACK_CORP));
		assertTrue(plugin.isFighting());
	}

	@Test
	void drinkBoostTaskDrinksWhileFightingAndStandingStill()
	{
		client.getLocalPlayer().setInteracting(spawn(1, "Dummy", 3201, 3200));
		carry(12695, "Super combat potion(4)", 500, "Drink");
		// While the player moves the potion is not drunk; once standing still, the Drink action is
		// used against the dummy fight.
		client.getLocalPlayer().setMoving(true);
		assertTrue(tick().stream().noneMatch(action -> action.contains("Super combat")));

		client.getLocalPlayer().setMoving(false);
		assertTrue(tick().contains("interact item Super combat potion(4): Drink"));
		assertEquals("Drinking boost", currentTask());
	}
}
