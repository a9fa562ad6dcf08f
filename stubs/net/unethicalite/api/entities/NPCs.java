// Stand-in for the game client: finds NPCs in the client's game state.
package net.unethicalite.api.entities;

import java.util.Arrays;
import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public class NPCs
{
	public static NPC getNearest(String... names)
	{
		return Nearest.of(Static.getClient().getNpcs(), npc -> Arrays.asList(names).contains(npc.getName()));
	}

	public static NPC getNearest(int... ids)
	{
		return Nearest.of(Static.getClient().getNpcs(), npc -> Arrays.stream(ids).anyMatch(id -> id == npc.getId()));
	}
}
