// Stand-in for the game client: a player or an NPC, which covers size x size tiles.
package net.runelite.api;

import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public abstract class Actor extends SceneEntity
{
	private final int size;

	protected Actor(int id, String name, WorldPoint location, int size, String... actions)
	{
		super(id, name, location, actions);
		this.size = size;
	}

	public WorldArea getWorldArea()
	{
		WorldPoint southWest = getWorldLocation();
		return new WorldArea(southWest, southWest.dx(size - 1).dy(size - 1));
	}

	public LocalPoint getLocalLocation()
	{
		return LocalPoint.fromWorld(Static.getClient(), getWorldLocation());
	}
}
