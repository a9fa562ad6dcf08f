/*
 * Gives each test a fresh client, launcher and plugin, plus helpers that arrange client state:
 * item definitions, carried and worn items, spawned NPCs, loadout config and landed special hits.
 * Tests change state, call tick, which returns the launcher's action lines, and check them by
 * prefix with has or against the last task that acted.
 */
package gg.normetro.corp;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import net.runelite.api.Actor;
import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Hitsplat;
import net.runelite.api.Item;
import net.runelite.api.ItemComposition;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.HitsplatApplied;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.plugins.Launcher;
import net.runelite.client.plugins.squire.LoadoutSelection;
import net.runelite.client.plugins.squire.equipment.EquipmentSetup;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts SquireCorp through the launcher, as the client starts it, in a client whose state each test sets.
 */
public abstract class PluginHarness
{
	/**
	 * Ids the tests pass to spawn, wear, carry and weapon loadouts; CORP_ID equals the beast id
	 * BaseTask looks for.
	 */
	protected static final int CORP_ID = 319;
	protected static final int WHIP = 4151;
	protected static final int DWH = 13576;
	protected static final int ARCLIGHT = 19675;
	protected static final int DARKLIGHT = 6746;
	protected static final int BGS = 11804;

	/**
	 * JUnit creates a test instance per test method, so each test gets a new client and plugin.
	 */
	protected final Client client = new Client();
	protected final Launcher launcher = new Launcher(client);
	protected final SquireCorp plugin = launcher.getPlugin();

	@BeforeEach
	void startPlugin()
	{
		// The whip is worn before start, so the plugin starts with a weapon equipped.
		wear(WHIP);
		launcher.start();
	}

	@AfterEach
	void stopPlugin()
	{
		launcher.stop();
	}

	protected <T> T get(Class<T> type)
	{
		return launcher.getInjector().getInstance(type);
	}

	protected void post(Object event)
	{
		launcher.getEventBus().post(event);
	}

	protected List<String> tick()
	{
		return launcher.tick();
	}

	protected String currentTask()
	{
		return plugin.getManager().getCurrentTask();
	}

	/**
	 * Prefix match, so "interact" matches every interaction line.
	 */
	protected static boolean has(List<String> actions, String prefix)
	{
		return actions.stream().anyMatch(action -> action.startsWith(prefix));
	}

	/**
	 * Writes to the squirecorp group, so the key must match a keyName in SquireCorpConfig.
	 */
	protected void config(String key, Object value)
	{
		get(ConfigManager.class).setConfiguration("squirecorp", key, value);
	}

	protected void weaponLoadout(String key, int weapon)
	{
		// The loadout fills only the weapon slot, so its first id is that weapon.
		config(key, new LoadoutSelection(new EquipmentSetup(Map.of(EquipmentInventorySlot.WEAPON, weapon))));
	}

	protected void define(int id, String name, int price, String... actions)
	{
		// Items defined here are tradable; an untradable one has to go into getItemDefinitions
		// directly.
		client.getItemDefinitions().put(id, new ItemComposition(name, price, true, actions));
	}

	protected void carry(int id, String name, int price, String... actions)
	{
		define(id, name, price, actions);
		// Adds one item per call, so repeated calls fill one more slot each time.
		client.getInventory().add(new Item(id, 1));
	}

	protected void wear(int weapon)
	{
		client.getEquipment().put(EquipmentInventorySlot.WEAPON, new Item(weapon, 1));
	}

	protected NPC spawn(int id, String name, int x, int y)
	{
		NPC npc = new NPC(id, name, new WorldPoint(x, y, 0));
		client.getNpcs().add(npc);
		return npc;
	}

	protected NPC corp()
	{
		// Placed at 3205,3205, five tiles from the player on each axis.
		return spawn(CORP_ID, "Corporeal Beast", 3205, 3205);
	}

	/**
	 * Lands special attack hits with the weapon on the player's target, the special attack on since the tick before.
	 */
	protected void specHits(int weapon, int damage, int hits)
	{
		// The target is read before the ticks, so the hits land on whatever the player is
		// interacting with at the call.
		Actor target = client.getLocalPlayer().getInteracting();
		wear(weapon);
		client.setSpecEnabled(true);
		// Two ticks, because hits only count once the special has been seen on at two ticks in a
		// row.
		tick();
		tick();
		for (int i = 0; i < hits; i++)
		{
			post(new HitsplatApplied(target, new Hitsplat(damage, true)));
		}
	}

	/**
	 * Lands every special attack LoadoutSelector asks for, on a training dummy away from the beast, so no special
	 * loadout is due.
	 */
	protected void finishSpecs()
	{
		// The beast and other NPCs are set aside during the special ticks and restored afterwards
		// in the same order. 4 warhammer hits, 7 Arclight hits and 400 godsword damage meet every
		// target.
		List<NPC> around = new ArrayList<>(client.getNpcs());
		client.getNpcs().clear();
		client.getLocalPlayer().setInteracting(spawn(1, "Dummy", 3201, 3200));
		specHits(DWH, 10, 4);
		specHits(ARCLIGHT, 10, 7);
		specHits(BGS, 400, 1);
		client.getLocalPlayer().setInteracting(null);
		client.getNpcs().clear();
		client.getNpcs().addAll(around);
	}
}
