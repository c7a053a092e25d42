// Stand-in for the scripting API: projectiles in flight; the nearest is the one closest to landing.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;

import net.runelite.api.Projectile;
import net.unethicalite.client.Static;

public final class Projectiles
{
	private Projectiles()
	{
	}

	public static Projectile getNearest(int... ids)
	{
		return Static.getClient().getProjectiles().stream()
			.filter(projectile -> Arrays.stream(ids).anyMatch(id -> id == projectile.getId()))
			.min(Comparator.comparingInt(Projectile::getRemainingCycles))
			.orElse(null);
	}
}
