// Stand-in for the scripting API: a spell.
package net.unethicalite.api.magic;

public interface Spell
{
	boolean canCast();
}
