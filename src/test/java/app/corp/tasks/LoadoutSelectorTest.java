/*
 * Checks how LoadoutSelector counts special attack hits and the order in which it picks special
 * loadouts. It picks the dragon warhammer until 4 hits, then Arclight until 7 hits (Darklight hits
 * included), then the Bandos godsword until 400 damage. After that it gives -1 and a null loadout.
 */
package app.corp.tasks;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import gg.normetro.corp.PluginHarness;
import net.runelite.api.GameState;
import net.runelite.api.Hitsplat;
import net.runelite.api.NPC;
import net.runelite.api.events.GameStateChanged;
import net.runelite.api.events.HitsplatApplied;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class LoadoutSelectorTest extends PluginHarness
{
	private LoadoutSelector selector;
	private NPC target;

	/**
	 * Each test gives the player a dummy target, since only hits on the player's own target count.
	 */
	@BeforeEach
	void aim()
	{
		selector = get(LoadoutSelector.class);
		target = spawn(1, "Dummy", 3201, 3200);
		client.getLocalPlayer().setInteracting(target);
	}

	@Test
	void choosesEachSpecialLoadoutUntilItsTargetIsMet()
	{
		weaponLoadout("dwhLoadout", DWH);
		weaponLoadout("arcLightLoadout", ARCLIGHT);
		weaponLoadout("bgsLoadout", BGS);
		assertEquals(DWH, selector.selectWeaponId());

		// The warhammer is still chosen at 3 hits; the fourth moves the choice to Arclight.
		specHits(DWH, 10, 3);
		assertEquals(3, selector.getDwhHitCount());
		assertEquals(DWH, selector.selectLoadout().getIds()[0]);
		specHits(DWH, 10, 1);
		assertEquals(ARCLIGHT, selector.selectWeaponId());
		assertEquals(ARCLIGHT, selector.selectLoadout().getIds()[0]);

		specHits(ARCLIGHT, 10, 4);
		// Darklight hits add to the Arclight tally: 4 + 2 = 6, one short of 7.
		specHits(DARKLIGHT, 10, 2);
		assertEquals(6, selector.getArcLightHitCount());
		assertEquals(ARCLIGHT, selector.selectWeaponId());
		specHits(DARKLIGHT, 10, 1);
		assertEquals(BGS, selector.selectWeaponId());
		assertEquals(BGS, selector.selectLoadout().getIds()[0]);

		// 399 damage is one short, and the 400th point ends all special loadouts.
		specHits(BGS, 399, 1);
		assertEquals(399, selector.getBgsDamage());
		assertEquals(BGS, selector.selectWeaponId());
		specHits(BGS, 1, 1);
		assertEquals(-1, selector.selectWeaponId());
		assertNull(selector.selectLoadout());
	}

	@Test
	void countsOnlyMyDamagingSpecialAttacksOnMyTarget()
	{
		// A zero-damage hit, a hit that isn't the player's and a hit on another NPC all leave the
		// tally at 0.
		specHits(DWH, 0, 1);
		post(new HitsplatApplied(target, new Hitsplat(10, false)));
		post(new HitsplatApplied(spawn(2, "Other dummy", 3202, 3200), new Hitsplat(10, true)));
		assertEquals(0, selector.getDwhHitCount());

		// The special must be on at two ticks in a row: a hit after the first tick with it on is
		// ignored, a hit after the second counts.
		client.setSpecEnabled(false);
		tick();
		client.setSpecEnabled(true);
		tick();
		post(new HitsplatApplied(target, new Hitsplat(10, true)));
		assertEquals(0, selector.getDwhHitCount());
		tick();
		post(new HitsplatApplied(target, new Hitsplat(10, true)));
		assertEquals(1, selector.getDwhHitCount());

		// With no weapon worn, a hit adds to no tally.
		client.getEquipment().clear();
		tick();
		post(new HitsplatApplied(target, new Hitsplat(10, true)));
		assertEquals(1, selector.getDwhHitCount());
	}

	@Test
	void clearsTalliesOnTheLoginScreenAndALostConnection()
	{
		specHits(DWH, 10, 1);
		// Logging in keeps the tally; the login screen or a lost connection clears it.
		post(new GameStateChanged(GameState.LOGGED_IN));
		assertEquals(1, selector.getDwhHitCount());
		post(new GameStateChanged(GameState.LOGIN_SCREEN));
		assertEquals(0, selector.getDwhHitCount());

		specHits(DWH, 10, 1);
		post(new GameStateChanged(GameState.CONNECTION_LOST));
		assertEquals(0, selector.getDwhHitCount());
	}
}
