// Stand-in for the game client: a loadout chosen in a plugin's config.
package net.runelite.client.plugins.squire;

public class LoadoutSelection
{
	private final Object loadout;

	public LoadoutSelection(Object loadout)
	{
		this.loadout = loadout;
	}

	/**
	 * The chosen loadout, or null when none of that type is chosen.
	 */
	public <T> T selected(Class<T> type)
	{
		return type.isInstance(loadout) ? type.cast(loadout) : null;
	}
}
