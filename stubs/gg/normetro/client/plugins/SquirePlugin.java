// Stand-in for the game client: the task framework's plugin. On start its TaskManager creates the plugin's tasks
// through the plugin's injector; each game tick runs them.
package gg.normetro.client.plugins;

import gg.normetro.client.plugins.fw.TaskManager;
import java.time.Instant;
import lombok.Getter;
import lombok.Setter;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

@Getter
public abstract class SquirePlugin extends Plugin
{
	private final TaskManager manager = new TaskManager();
	private Instant started;
	@Setter
	private boolean paintDisabled;

	@Override
	protected void startUp()
	{
		started = Instant.now();
		manager.start(getInjector(), tasks());
		onStart();
	}

	@Override
	protected void shutDown()
	{
		onStop();
		manager.stop();
	}

	@Subscribe
	public void onGameTick(GameTick tick)
	{
		manager.tick();
	}

	protected abstract void onStart();

	protected abstract void onStop();

	protected abstract Class<?>[] tasks();
}
