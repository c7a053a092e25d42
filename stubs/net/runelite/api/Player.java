// Stand-in for the game client: a player, with the actor it is interacting with.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public class Player extends Actor
{
	private Actor interacting;

	public Player(String name, WorldPoint location)
	{
		super(-1, name, location, 1);
	}
}
