// Stand-in for the task framework: the special attack bar, read from the world (energy in percent).
package gg.normetro.api.combat;

import net.unethicalite.client.Static;

public final class CombatOptions
{
	private CombatOptions()
	{
	}

	public static int getSpecialAttackEnergy()
	{
		return Static.getClient().getSpecialAttackEnergy();
	}

	public static boolean isSpecialAttackActivated()
	{
		return Static.getClient().isSpecialAttackEnabled();
	}
}
