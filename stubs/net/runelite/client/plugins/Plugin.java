// Stand-in for the game client: the base of a plugin. It is a Guice module, so the plugin's own @Provides methods
// are used, and it is given the injector it was started in.
package net.runelite.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Module;
import lombok.Getter;

public abstract class Plugin implements Module
{
	@Inject
	@Getter
	private Injector injector;

	@Override
	public void configure(Binder binder)
	{
	}

	/**
	 * RuneLite declares startUp and shutDown as throwing Exception; these declare nothing.
	 */
	protected void startUp()
	{
	}

	protected void shutDown()
	{
	}
}
