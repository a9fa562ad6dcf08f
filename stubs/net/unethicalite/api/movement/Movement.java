// Stand-in for the game client: run energy and walking. Walking is recorded as an action; nobody moves.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Movement
{
	public static boolean isRunEnabled()
	{
		return Static.getClient().isRunEnabled();
	}

	public static int getRunEnergy()
	{
		return Static.getClient().getRunEnergy();
	}

	public static void toggleRun()
	{
		Client client = Static.getClient();
		client.setRunEnabled(!client.isRunEnabled());
		client.act("run " + (client.isRunEnabled() ? "on" : "off"));
	}

	public static void setDestination(WorldPoint destination)
	{
		Static.getClient().act("set destination " + destination);
	}

	public static void walkTo(WorldArea area)
	{
		Static.getClient().act("walk to " + area);
	}
}
