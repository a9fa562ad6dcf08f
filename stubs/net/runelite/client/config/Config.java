// Stand-in for the game client: the base of every plugin's config interface.
package net.runelite.client.config;

public interface Config
{
}
