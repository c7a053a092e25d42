// Stand-in for the game client: an item lying on the ground.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class TileItem extends SceneEntity
{
	public TileItem(int id, String name, WorldPoint location)
	{
		super(id, name, location);
	}
}
