// Stand-in for the game client: where on the screen an overlay sits.
package net.runelite.client.ui.overlay;

public enum OverlayPosition
{
	TOP_LEFT
}
