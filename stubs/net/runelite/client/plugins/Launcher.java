// Stand-in for the game client: does the client's part in running SquireCorp and no more. It builds the injector,
// creates the plugin with the plugin as a module, registers it on the EventBus, starts it and posts a GameTick each
// game tick. Run on its own, it starts the plugin for the number of ticks given (or until stopped) in a client
// whose player holds a weapon, and prints each tick's current task and the actions taken in it.
package net.runelite.client.plugins;

import com.google.inject.Guice;
import com.google.inject.Injector;
import gg.normetro.corp.SquireCorp;
import java.util.List;
import lombok.Getter;
import net.runelite.api.Client;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.unethicalite.client.Static;

@Getter
public class Launcher
{
	private static final long TICK_MILLIS = 600;

	private final Client client;
	private final SquireCorp plugin = new SquireCorp();
	private final Injector injector;
	private final EventBus eventBus;

	public Launcher(Client client)
	{
		this.client = client;
		Static.setClient(client);
		injector = Guice.createInjector(binder -> binder.bind(Client.class).toInstance(client))
			.createChildInjector(binder ->
			{
				binder.bind(SquireCorp.class).toInstance(plugin);
				binder.install(plugin);
			});
		eventBus = injector.getInstance(EventBus.class);
	}

	public void start()
	{
		// Registers before startUp and unregisters after shutDown; RuneLite's PluginManager
		// registers after startUp and unregisters before shutDown.
		eventBus.register(plugin);
		// through Plugin, whose protected methods the client's own package may call
		((Plugin) plugin).startUp();
	}

	public void stop()
	{
		((Plugin) plugin).shutDown();
		eventBus.unregister(plugin);
	}

	/**
	 * Posts the next game tick and returns the actions the plugin took in it.
	 */
	public List<String> tick()
	{
		int seen = client.getActions().size();
		client.setTickCount(client.getTickCount() + 1);
		eventBus.post(new GameTick());
		return List.copyOf(client.getActions().subList(seen, client.getActions().size()));
	}

	public static void main(String[] args) throws InterruptedException
	{
		long ticks = args.length > 0 ? Long.parseLong(args[0]) : Long.MAX_VALUE;
		Client client = new Client();
		// LoadoutSelector reads the worn weapon every tick
		client.getEquipment().put(EquipmentInventorySlot.WEAPON, new Item(4151, 1));
		Launcher launcher = new Launcher(client);
		launcher.start();
		for (long tick = 1; tick <= ticks; tick++)
		{
			List<String> actions = launcher.tick();
			System.out.println("tick " + tick + " [" + launcher.plugin.getManager().getCurrentTask() + "] " + actions);
			Thread.sleep(TICK_MILLIS);
		}
		launcher.stop();
	}
}
