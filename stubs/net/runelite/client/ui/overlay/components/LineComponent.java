// Stand-in for the game client: a line of a panel, with its left and right text.
package net.runelite.client.ui.overlay.components;

import lombok.Builder;
import lombok.Value;

@Value
@Builder
public class LineComponent
{
	String left;
	String right;
}
