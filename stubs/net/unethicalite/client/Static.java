// Stand-in for the game client: gives the bot API the client whose game state it answers from.
package net.unethicalite.client;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.Client;

public class Static
{
	@Getter
	@Setter
	private static Client client;
}
