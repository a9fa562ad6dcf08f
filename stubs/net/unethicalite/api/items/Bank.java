// Stand-in for the game client: opens the bank when one is in reach.
package net.unethicalite.api.items;

import net.runelite.api.Client;
import net.unethicalite.client.Static;

public class Bank
{
	/**
	 * Opens a bank in reach; true when the bank is open.
	 */
	public static boolean open()
	{
		Client client = Static.getClient();
		if (!client.isBankOpen() && client.isBankInReach())
		{
			client.act("open bank");
			client.setBankOpen(true);
		}
		return client.isBankOpen();
	}
}
