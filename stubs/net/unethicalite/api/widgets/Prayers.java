// Stand-in for the scripting API: prayer points are the boosted Prayer level; switching prayers is logged.
package net.unethicalite.api.widgets;

import java.util.List;

import net.runelite.api.Prayer;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.client.Static;

public final class Prayers
{
	private Prayers()
	{
	}

	public static int getPoints()
	{
		return Skills.getBoostedLevel(Skill.PRAYER);
	}

	public static void flick(List<Prayer> prayers)
	{
		Static.getClient().log("flick " + prayers);
	}

	public static void disableAll()
	{
		Static.getClient().log("disable prayers");
	}

	// The best offensive prayers the Prayer level allows: Piety from 70, else the three separate ones.
	public static List<Prayer> getOffensive()
	{
		return Skills.getLevel(Skill.PRAYER) >= 70 ? List.of(Prayer.PIETY)
			: List.of(Prayer.INCREDIBLE_REFLEXES, Prayer.ULTIMATE_STRENGTH, Prayer.STEEL_SKIN);
	}
}
