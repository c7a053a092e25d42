package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import net.runelite.api.Client;
import net.runelite.api.Skill;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;

@TaskDesc(
        name = "Using thrall",
        priority = 4999
)
public class ThrallTask extends DorsalorTask
{
	private static final int[] ints = new int[6];
	@Override
	public boolean execute()
	{
		if (!canCastResurrect())
		{
			return false;
		}

		if (Vars.getBit(ints[1]) != ints[0]) {
			return false;
		}

		if (target.isDead())
		{
			return false;
		}

		if (plugin.isEnabled())
		{
			// the item must be carried in the inventory or worn
			if (!Inventory.contains(ints[3]) && !Equipment.contains(ints[3]))
			{
				return false;
			}
			Magic.cast(SpellBook.Necromancy.RESURRECT_GREATER_GHOST, 0x00, ints[4]);
			return true;
		}

		return false;
	}

	private boolean canCastResurrect()
	{
		int boostedPrayerLvl = Skills.getBoostedLevel(Skill.PRAYER);
		return SpellBook.Necromancy.RESURRECT_GREATER_GHOST.canCast() &&
				boostedPrayerLvl > ints[5];
	}

	@Inject
	protected ThrallTask(
			final SquireDorsalor plugin,
			final SquireDorsalorConfig config,
			final DorsalorEventListener listener,
			final Client client
	)
	{
		super(plugin, config, listener, client);
	}

	private static void initInts() {
		ints[0] = 0;
		ints[1] = 12413;
		ints[2] = 1;
		ints[3] = 25818;
		ints[4] = 57;
		ints[5] = 6;
	}

	static
	{
		initInts();
	}
}
