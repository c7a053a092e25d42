// Stand-in for the game client: a graphic shown on a tile of the scene.
package net.runelite.api;

import lombok.AllArgsConstructor;
import lombok.Getter;
import net.runelite.api.coords.LocalPoint;

@Getter
@AllArgsConstructor
public class GraphicsObject
{
	private final int id;
	private final LocalPoint location;
}
