/*
 * Checks the plugin's life cycle and its own state. It shows one info-box overlay while running
 * and none after stop, no actions while stopped, and tallies reset by a restart. It also checks
 * the loot value summed per drop and an overlay that draws nothing with paint disabled.
 */
package gg.normetro.corp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.corp.tasks.LoadoutSelector;
import gg.normetro.corp.overlay.CorpInfoBox;
import java.util.List;
import net.runelite.client.events.NpcLootReceived;
import net.runelite.client.game.ItemStack;
import net.runelite.client.ui.overlay.OverlayManager;
import org.junit.jupiter.api.Test;

class SquireCorpTest extends PluginHarness
{
	@Test
	void startsTicksAndStops()
	{
		List<?> overlays = get(OverlayManager.class).getOverlays();
		assertEquals(1, overlays.size());
		assertInstanceOf(CorpInfoBox.class, overlays.get(0));
		// Run starts off with full energy, so the first tick enables it.
		assertTrue(tick().contains("run on"));
		assertEquals("Enabling run", currentTask());

		LoadoutSelector selector = get(LoadoutSelector.class);
		client.getLocalPlayer().setInteracting(spawn(1, "Dummy", 3201, 3200));
		specHits(DWH, 10, 1);
		assertEquals(1, selector.getDwhHitCount());

		launcher.stop();
		// The list fetched before stop is now empty, and ticks while stopped produce no actions.
		assertTrue(overlays.isEmpty());
		client.setRunEnabled(false);
		assertTrue(tick().isEmpty());

		launcher.start();
		assertEquals(0, selector.getDwhHitCount());
		assertTrue(tick().contains("run on"));
	}

	@Test
	void addsTheValueOfEachLootDrop()
	{
		define(526, "Bones", 100);
		define(560, "Death rune", 200);
		post(new NpcLootReceived(List.of(new ItemStack(526, 2), new ItemStack(560, 3))));
		// Each stack adds quantity times price: 2 × 100 + 3 × 200 = 800.
		assertEquals(2 * 100 + 3 * 200, plugin.getLootValue());
	}

	@Test
	void overlayDrawsNothingWithPaintDisabled()
	{
		plugin.setPaintDisabled(true);
		CorpInfoBox box = (CorpInfoBox) get(OverlayManager.class).getOverlays().get(0);
		// render gives null and leaves the panel with no children.
		assertNull(box.render(null));
		assertTrue(box.getPanelComponent().getChildren().isEmpty());
	}
}
