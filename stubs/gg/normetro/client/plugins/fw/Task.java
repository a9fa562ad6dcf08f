// Stand-in for the game client: a task the TaskManager runs each tick; run() returns whether it acted.
package gg.normetro.client.plugins.fw;

public abstract class Task
{
	private int sleepTicks;

	public abstract boolean run();

	/**
	 * Skips this task for the next given number of ticks.
	 */
	public void sleep(int ticks)
	{
		sleepTicks = ticks;
	}

	boolean sleeping()
	{
		if (sleepTicks > 0)
		{
			sleepTicks--;
			return true;
		}
		return false;
	}
}
