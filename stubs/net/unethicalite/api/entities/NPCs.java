// Stand-in for the scripting API: the NPCs of the world.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public final class NPCs
{
	private NPCs()
	{
	}

	public static NPC getNearest(Predicate<NPC> filter)
	{
		return Nearest.of(Static.getClient().getNpcs(), filter);
	}

	public static NPC getNearest(String... names)
	{
		List<String> wanted = Arrays.asList(names);
		return getNearest(npc -> wanted.contains(npc.getName()));
	}
}
