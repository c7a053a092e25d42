// Stand-in for the game client: an NPC.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public class NPC extends Actor
{
	private boolean dead;

	public NPC(int id, String name, WorldPoint location, int size, String... actions)
	{
		super(id, name, location, size, actions);
	}
}
