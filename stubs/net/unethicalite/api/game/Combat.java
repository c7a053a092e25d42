// Stand-in for the scripting API: combat helpers.
package net.unethicalite.api.game;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

public final class Combat
{
	private Combat()
	{
	}

	public static int getCurrentHealth()
	{
		return Skills.getBoostedLevel(Skill.HITPOINTS);
	}

	public static void toggleSpec()
	{
		Static.getClient().log("toggle spec");
	}

	// Drinks a strength or combat potion once the Strength boost has fallen below the given percent
	// of a full boost (5 + 15% of the level); says whether it drank.
	public static boolean drinkBoostingPotion(int percent)
	{
		int level = Skills.getLevel(Skill.STRENGTH);
		int fullBoost = 5 + level * 15 / 100;
		if ((Skills.getBoostedLevel(Skill.STRENGTH) - level) * 100 >= fullBoost * percent)
		{
			return false;
		}
		Item potion = Inventory.getFirst(item -> item.getName() != null && item.getName().toLowerCase().matches(".*(strength|combat).*"));
		if (potion == null)
		{
			return false;
		}
		potion.interact("Drink");
		return true;
	}
}
