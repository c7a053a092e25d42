// Stand-in for the game client: something drawn over the game view.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;

import lombok.Setter;

@Setter
public abstract class Overlay
{
	/**
	 * These defaults differ from the client's, where overlays start top left, under widgets.
	 */
	private OverlayLayer layer = OverlayLayer.ABOVE_SCENE;
	private OverlayPosition position = OverlayPosition.DYNAMIC;

	public abstract Dimension render(Graphics2D graphics);
}
