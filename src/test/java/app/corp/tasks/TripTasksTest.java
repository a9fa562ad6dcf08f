/*
 * Runs the trip tasks through PluginHarness: starting and ending bank trips, entering the lair,
 * enabling run, going home to heal or restore special energy, restocking and resetting the fight
 * flags. Each test sets client state, ticks, then checks the logged actions, the last task that
 * acted, or the plugin's active, fighting and in-combat flags.
 */
package app.corp.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.corp.PluginHarness;
import java.util.List;
import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.LoadoutSelection;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.inventory.InventorySetup;
import net.unethicalite.api.items.Inventory;
import org.junit.jupiter.api.Test;

class TripTasksTest extends PluginHarness
{
	private static final int SHARK = 385;

	private void sharkLoadout()
	{
		define(SHARK, "Shark", 1000, "Eat");
		// The loadout lists two sharks, so the banking test expects two withdrawn from the bank's
		// five.
		config("bankLoadout", new LoadoutSelection(new BankLoadout(new InventorySetup(SHARK, SHARK, -1))));
	}

	@Test
	void bankCheckTaskStartsABankTripWithAFullInventory()
	{
		// 28 bones fill the inventory, and one tick turns that into a bank trip.
		for (int i = 0; i < 28; i++)
		{
			carry(526, "Bones", 100);
		}
		tick();
		assertTrue(plugin.isActive());
	}

	@Test
	void bankingTaskWalksToABankWithdrawsTheLoadoutAndEndsTheTrip()
	{
		LoadoutSelector selector = get(LoadoutSelector.class);
		client.getLocalPlayer().setInteracting(spawn(1, "Dummy", 3201, 3200));
		// One warhammer hit leaves a tally, so the test can see banking clear it.
		specHits(DWH, 10, 1);
		sharkLoadout();
		client.getBank().add(new Item(SHARK, 5));
		client.setRunEnabled(false);
		plugin.setActive(true);

		List<String> actions = tick();
		assertTrue(has(actions, "walk to"));
		assertFalse(actions.contains("run on"));
		assertEquals("Banking", currentTask());

		// With the bank in reach, the next tick opens it, withdraws the loadout and resets the
		// selector's tally.
		client.setBankInReach(true);
		actions = tick();
		assertTrue(actions.contains("open bank"));
		assertTrue(has(actions, "withdraw loadout"));
		assertEquals(2, Inventory.getCount(SHARK));
		assertEquals(0, selector.getDwhHitCount());

		// After 21 more ticks the trip has ended and the plugin is no longer active.
		for (int i = 0; i < 21; i++)
		{
			tick();
		}
		assertFalse(plugin.isActive());
	}

	@Test
	void corpLairEntryTaskWalksToTheEntranceOrUsesTheOtherOneOrAnswersTheDialog()
	{
		WorldPoint entrance = new WorldPoint(3210, 3200, 0);
		client.getTileObjects().add(new TileObject(676, "Passage", entrance));
		// The passage's tile is open, so the task sets it as the walking destination.
		assertTrue(tick().contains("set destination " + entrance));
		assertEquals("Entering corp lair", currentTask());

		// Blocking the passage's tile makes the task use the Cave object instead.
		client.getBlockedTiles().add(entrance);
		client.getTileObjects().add(new TileObject(677, "Cave", new WorldPoint(3190, 3200, 0)));
		assertTrue(has(tick(), "interact object Cave"));

		// An open dialog offering Yes is answered with option 1.
		client.getDialogOptions().add("Yes");
		assertTrue(tick().contains("choose dialog option 1"));
	}

	@Test
	void enableRunTaskTurnsRunOnWithEnoughEnergy()
	{
		// Run starts off with 100 energy, so it is enabled; at 9 energy it stays off.
		assertTrue(tick().contains("run on"));
		client.setRunEnabled(false);
		client.setRunEnergy(9);
		assertFalse(tick().contains("run on"));
	}

	@Test
	void healTaskGoesHomeAwayFromTheBeastWithHealthMissing()
	{
		// 98 of 99 health counts as health missing.
		client.setCurrentHealth(98);
		assertTrue(tick().contains("enter house"));
		assertEquals("Healing", currentTask());
	}

	@Test
	void specialAttackTaskGoesHomeAwayFromTheBeastWithoutFullEnergy()
	{
		// 99 energy is below the full 100 the task wants.
		client.setSpecEnergy(99);
		assertTrue(tick().contains("enter house"));
		assertEquals("Restoring special attack", currentTask());
	}

	@Test
	void restockTaskStartsABankTripWhenTheLoadoutIsShortUnlessFighting()
	{
		sharkLoadout();
		// Fighting holds the trip back on the first tick. With no beast near, ResetTask clears the
		// fighting flag, so the second tick starts the trip.
		plugin.setFighting(true);
		tick();
		assertFalse(plugin.isActive());

		tick();
		assertTrue(plugin.isActive());
		assertEquals("Restocking", currentTask());
	}

	@Test
	void resetTaskClearsTheFightAwayFromTheBeast()
	{
		// With the beast spawned, both flags survive a tick; removing all NPCs lets the reset
		// clear them.
		corp();
		plugin.setInCombat(true);
		plugin.setFighting(true);
		tick();
		assertTrue(plugin.isInCombat() && plugin.isFighting());

		client.getNpcs().clear();
		tick();
		assertFalse(plugin.isInCombat() || plugin.isFighting());
	}
}
