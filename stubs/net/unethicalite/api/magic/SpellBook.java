// Stand-in for the scripting API: the spells the plugin casts; one can be cast once the boosted Magic level reaches its level.
package net.unethicalite.api.magic;

import lombok.AllArgsConstructor;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;

public final class SpellBook
{
	private SpellBook()
	{
	}

	private static boolean canCast(int level)
	{
		return Skills.getBoostedLevel(Skill.MAGIC) >= level;
	}

	@AllArgsConstructor
	public enum Standard implements Spell
	{
		HIGH_LEVEL_ALCHEMY(55);

		private final int level;

		@Override
		public boolean canCast()
		{
			return SpellBook.canCast(level);
		}
	}

	@AllArgsConstructor
	public enum Necromancy implements Spell
	{
		RESURRECT_GREATER_GHOST(76);

		private final int level;

		@Override
		public boolean canCast()
		{
			return SpellBook.canCast(level);
		}
	}
}
