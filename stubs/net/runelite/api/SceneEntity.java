// Stand-in for the game client: an entity that stands on a tile of the world.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public abstract class SceneEntity extends Interactable implements Locatable
{
	private WorldPoint worldLocation;

	protected SceneEntity(int id, String name, WorldPoint worldLocation, String... actions)
	{
		super(id, name, actions);
		this.worldLocation = worldLocation;
	}
}
