// Stand-in for the game client: an NPC has appeared.
package net.runelite.api.events;

import lombok.AllArgsConstructor;
import lombok.Getter;
import net.runelite.api.NPC;

@Getter
@AllArgsConstructor
public class NpcSpawned
{
	private final NPC npc;
}
