// Stand-in for the game client: a panel of title and line components.
package net.runelite.client.ui.overlay.components;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PanelComponent
{
	private final List<Object> children = new ArrayList<>();
	private Rectangle border;
}
