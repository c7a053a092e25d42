// Stand-in for the scripting API: picks the matching entity nearest the local player.
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.Locatable;
import net.runelite.api.Player;

final class Nearest
{
	private Nearest()
	{
	}

	static <T extends Locatable> T of(List<T> entities, Predicate<? super T> filter)
	{
		Player local = Players.getLocal();
		return entities.stream().filter(filter).min(Comparator.comparingInt(entity -> entity.distanceTo(local))).orElse(null);
	}
}
