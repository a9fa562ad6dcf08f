package app.corp.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Enabling run")
public class EnableRunTask
	extends Task
{
	private static int[] intConstants;
	
	public boolean run()
	{
		if (isZero(Movement.isRunEnabled() ? 1 : 0) && !isLessThan(Movement.getRunEnergy(), intConstants[0])) {
			Movement.toggleRun();
			return intConstants[2] != 0;
		}
		return intConstants[1] != 0;
	}
	
	private static boolean isLessThan(final int n, final int n2) {
		return n < n2;
	}
	
	private static void initIntConstants() {
		(intConstants = new int[3])[0] = (0x5 ^ 0xF);
		EnableRunTask.intConstants[1] = (" ".length() & ~(" ".length() << "  ".length() ^ "   ".length())) << " ".length();
		EnableRunTask.intConstants[2] = " ".length();
	}
	
	private static boolean isZero(final int n) {
		return n == 0;
	}
	
	static {
		initIntConstants();
	}
}
