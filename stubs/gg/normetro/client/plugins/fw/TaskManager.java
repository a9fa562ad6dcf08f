// Stand-in for the game client: creates a plugin's tasks and runs them each game tick, highest priority first.
package gg.normetro.client.plugins.fw;

import com.google.inject.Injector;
import gg.normetro.client.util.Log;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import lombok.Getter;
import net.runelite.client.eventbus.EventBus;

public class TaskManager
{
	private final List<Task> tasks = new ArrayList<>();
	private EventBus eventBus;
	/**
	 * The name of the last task that acted.
	 */
	@Getter
	private String currentTask;

	public void start(Injector injector, Class<?>[] taskTypes)
	{
		eventBus = injector.getInstance(EventBus.class);
		for (Class<?> type : taskTypes)
		{
			tasks.add((Task) injector.getInstance(type));
		}
		// a stable sort, so tasks of one priority keep the plugin's order
		tasks.sort(Comparator.comparingInt((Task task) -> desc(task).priority()).reversed());
		tasks.stream().filter(task -> desc(task).register()).forEach(eventBus::register);
	}

	public void stop()
	{
		tasks.forEach(eventBus::unregister);
		tasks.clear();
	}

	public void tick()
	{
		for (Task task : tasks)
		{
			if (task.sleeping())
			{
				continue;
			}
			try
			{
				if (!task.run())
				{
					continue;
				}
			}
			catch (RuntimeException e)
			{
				Log.error(desc(task).name() + " failed: " + e);
				continue;
			}
			currentTask = desc(task).name();
			if (desc(task).blocking())
			{
				return;
			}
		}
	}

	private static TaskDesc desc(Task task)
	{
		return task.getClass().getAnnotation(TaskDesc.class);
	}
}
