// Stand-in for the game client: the title of a panel.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import lombok.Builder;
import lombok.Value;

@Value
@Builder
public class TitleComponent
{
	String text;
	Color color;
}
