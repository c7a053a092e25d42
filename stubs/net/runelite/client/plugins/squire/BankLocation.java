// Stand-in for the task framework: the banks a plugin can be set to use.
package net.runelite.client.plugins.squire;

import lombok.AllArgsConstructor;
import lombok.Getter;
import net.runelite.api.coords.WorldPoint;

@AllArgsConstructor
public enum BankLocation
{
	VARROCK_EAST(new WorldPoint(3253, 3420, 0)),
	VARROCK_WEST(new WorldPoint(3185, 3436, 0));

	@Getter
	private final WorldPoint location;

	public int getRegion()
	{
		return location.getRegionID();
	}
}
