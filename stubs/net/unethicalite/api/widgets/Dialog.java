// Stand-in for the game client: the dialog's options; choosing one is recorded as an action and closes the dialog.
package net.unethicalite.api.widgets;

import net.runelite.api.Client;
import net.unethicalite.client.Static;

public class Dialog
{
	public static boolean isViewingOptions()
	{
		return !Static.getClient().getDialogOptions().isEmpty();
	}

	public static void chooseOption(int index)
	{
		Client client = Static.getClient();
		client.act("choose dialog option " + index);
		client.getDialogOptions().clear();
	}
}
