// Stand-in for the game client: widgets, by packed id (group << 16 | child).
package net.runelite.api.widgets;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public enum WidgetInfo
{
	INVENTORY(149 << 16);

	private final int id;
}
