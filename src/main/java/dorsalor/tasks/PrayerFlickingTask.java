package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(
        name = "Prayer Flicking",
        priority = Integer.MAX_VALUE - 1
)
public class PrayerFlickingTask extends Task
{
	private final SquireDorsalor plugin;
	private static final int[] ints = new int[4];
	private static final String[] strings = new String[2];
	@Override
	public boolean run()
	{
		if (!plugin.isPlayerInArena())
		{
			Prayers.disableAll();
			return false;
		}

		NPC dorsalor = NPCs.getNearest(strings[0], strings[1]);

		if (dorsalor == null)
		{
			Prayers.disableAll();
			return false;
		}

		if (Prayers.getPoints() <= 0)
		{
			plugin.setBankOnStart(true);
			return false;
		}

		Prayers.flick(selectPrayers());

		return false;
	}

	private List<Prayer> selectPrayers()
	{
		List<Prayer> prayers = new ArrayList<>();

		prayers.addAll(Prayers.getOffensive());

		Projectile proj = Projectiles.getNearest(DorsalorConstants.rangedProjectileId, DorsalorConstants.magicProjectileId);

		// protect against an incoming projectile that is about to land, otherwise against melee
		if (proj != null && (proj.getRemainingCycles() <= ints[3]))
		{
			if (proj.getId() == DorsalorConstants.rangedProjectileId)
			{
				prayers.add(Prayer.PROTECT_FROM_MISSILES);
			}
			else
			{
				prayers.add(Prayer.PROTECT_FROM_MAGIC);
			}
		}
		else
		{
			prayers.add(Prayer.PROTECT_FROM_MELEE);
		}

		return prayers;
	}

	@Inject
	public PrayerFlickingTask(SquireDorsalor plugin)
	{
		this.plugin = plugin;
	}

	private static void initStrings() {
		strings[0] = decodeXor("", "");
		strings[1] = decodeXor("", "");
	}
	private static void initInts() {
		ints[0] = 0;
		ints[1] = 2;
		ints[2] = 1;
		ints[3] = 45;
	}

	static
	{
		initInts();
		initStrings();
	}

	// Base64-decodes msg and XORs it with the repeating key
	private static String decodeXor(String msg, String key) {
		msg = new String(Base64.getDecoder().decode(msg.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIdx = ints[0];
		for (char c : msg.toCharArray()) {
			c ^= keyChars[keyIdx % keyChars.length];
			sb.append(c);
			keyIdx++;
		}
		return String.valueOf(sb);
	}
}
