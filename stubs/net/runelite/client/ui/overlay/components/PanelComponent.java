// Stand-in for the game client: a panel that draws its parts one under another inside its border.
package net.runelite.client.ui.overlay.components;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class PanelComponent
{
	private final List<LayoutableRenderableEntity> children = new ArrayList<>();
	// Insets: x left, y top, width right, height bottom.
	private Rectangle border = new Rectangle();
	private Dimension preferredSize = new Dimension(129, 0);

	/**
	 * This draws no background; the client's panel fills one behind its children.
	 */
	public Dimension render(Graphics2D graphics)
	{
		int width = preferredSize.width - border.x - border.width;
		int y = border.y;
		for (LayoutableRenderableEntity child : children)
		{
			graphics.translate(border.x, y);
			int height = child.render(graphics, width).height;
			graphics.translate(-border.x, -y);
			y += height;
		}
		return new Dimension(preferredSize.width, Math.max(preferredSize.height, y + border.height));
	}
}
