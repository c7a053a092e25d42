package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.GraphicsObject;
import net.runelite.api.NPC;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

@TaskDesc(name = "Killing Giant Rats", priority = 5001)
public class KillRatsTask extends Task
{
	private final SquireDorsalor dorsalor;
	private final SquireDorsalorConfig config;

	@Inject
	public KillRatsTask(SquireDorsalor dorsalor, SquireDorsalorConfig config)
	{
		this.dorsalor = dorsalor;
		this.config = config;
	}

	private static String[] strings;

	static
	{
		loadStrings();
	}

	private static void loadStrings()
	{
		strings = new String[4];
		strings[0] = decryptBlowfish("50gmGoBOmgWQPx7czjP2IA==", "jZQTS");
		strings[1] = decryptXor("KTEMMRAD", "hExPs");
		strings[2] = decryptDes("LnnrKthGu3w=", "rsGfR");
		strings[3] = decryptDes("oqHZwhewew7xonrxYQOasw==", "Auuax");
	}

	private static String decryptDes(String encoded, String key)
	{
		try
		{
			SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	private static String decryptXor(String encoded, String key)
	{
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		char[] chars = encoded.toCharArray();
		int length = chars.length;
		int i = 0;
		while (i < length)
		{
			char c = chars[i];
			sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			++keyIndex;
			++i;
		}
		return String.valueOf(sb);
	}

	private static String decryptBlowfish(String encoded, String key)
	{
		try
		{
			SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public boolean run()
	{
		/*
		 * Only run while the player is in the arena.
		 */
		if (!dorsalor.isPlayerInArena())
		{
			return false;
		}

		NPC priorityNpc = NPCs.getNearest(strings[0]);

		/*
		 * Unless rats are focused, leave the turn to other tasks while that NPC is nearby.
		 */
		if (!config.focusRats() && priorityNpc != null)
		{
			return false;
		}

		/*
		 * Do nothing while the blocking graphic is shown.
		 */
		for (GraphicsObject go : Static.getClient().getGraphicsObjects())
		{
			if (go.getId() == DorsalorConstants.rockfallGraphicId)
			{
				return false;
			}
		}

		NPC target = NPCs.getNearest(npc -> strings[3].equals(npc.getName()) && !npc.isDead());

		/*
		 * Without a target, go banking once food runs low.
		 */
		if (target == null)
		{
			int food = Inventory.getCount(item -> item.hasAction(strings[2]));

			if (food < config.food())
			{
				dorsalor.setBankOnStart(true);
				return true;
			}

			return false;
		}

		target.interact(strings[1]);
		return true;
	}

	private List<Prayer> selectPrayers()
	{
		List<Prayer> prayers = new ArrayList<>();

		/*
		 * Offensive prayers first: the varbit decides between the three separate
		 * prayers and Piety.
		 */
		if (Static.getClient().getVarbitValue(3909) != 8)
		{
			prayers.addAll(Arrays.asList(Prayer.INCREDIBLE_REFLEXES, Prayer.ULTIMATE_STRENGTH, Prayer.STEEL_SKIN));
		}
		else
		{
			prayers.add(Prayer.PIETY);
		}

		/*
		 * Pick the protection prayer from the nearest incoming projectile.
		 */
		Projectile proj = Projectiles.getNearest(DorsalorConstants.rangedProjectileId,
			DorsalorConstants.magicProjectileId);

		if (proj != null && proj.getRemainingCycles() <= 30)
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
}
