// Stand-in for the game client: an overlay that shows a panel of lines. Rendering keeps the lines added to the
// panel, so a caller can read them; nothing is drawn.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;
import lombok.Getter;
import net.runelite.client.ui.overlay.components.PanelComponent;

public abstract class OverlayPanel extends Overlay
{
	@Getter
	protected final PanelComponent panelComponent = new PanelComponent();

	@Override
	public Dimension render(Graphics2D graphics)
	{
		// Returns an empty size; RuneLite renders the panel component and returns its size.
		return new Dimension();
	}
}
