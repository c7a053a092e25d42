// Stand-in for the scripting API: casting, which is logged.
package net.unethicalite.api.magic;

import java.util.Arrays;

import net.unethicalite.client.Static;

public final class Magic
{
	private Magic()
	{
	}

	public static void cast(Spell spell, int... arguments)
	{
		Static.getClient().log("cast " + spell + (arguments.length == 0 ? "" : " " + Arrays.toString(arguments)));
	}
}
