// Stand-in for the game client: the active prayers; changing them is recorded as an action.
package net.unethicalite.api.widgets;

import java.util.List;
import java.util.Set;
import net.runelite.api.Client;
import net.runelite.api.Prayer;
import net.unethicalite.client.Static;

public class Prayers
{
	public static List<Prayer> getMeleePrayer()
	{
		return List.of(Prayer.PIETY);
	}

	/**
	 * Turns the prayers on; true when any was off.
	 */
	public static boolean flick(List<Prayer> prayers)
	{
		Client client = Static.getClient();
		Set<Prayer> active = client.getActivePrayers();
		if (active.containsAll(prayers))
		{
			return false;
		}
		active.addAll(prayers);
		client.act("prayers on " + prayers);
		return true;
	}

	public static void disableAll()
	{
		Client client = Static.getClient();
		if (!client.getActivePrayers().isEmpty())
		{
			client.getActivePrayers().clear();
			client.act("all prayers off");
		}
	}
}
