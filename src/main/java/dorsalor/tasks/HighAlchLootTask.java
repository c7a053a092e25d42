/*
 * Casts High Level Alchemy on loot once high alching is enabled in config and the player is in the
 * arena, as long as no NPC matching one of two decoded names is nearby. run checks each condition
 * in turn and returns false as soon as one fails; it returns true only after the cast. The static
 * block fills the integer constants before the decoded strings, because the string setup and both
 * decoders read those integers.
 */
package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.MenuAction;
import net.runelite.api.Prayer;
import net.runelite.api.Projectile;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Projectiles;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.magic.Magic;
import net.unethicalite.api.magic.SpellBook;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "High Alching loot", priority = 60000)
public class HighAlchLootTask extends Task
{
	private final SquireDorsalor dorsalor;
	private final SquireDorsalorConfig config;
	/**
	 * Built once in the static block; every return value, array size and index in this class reads
	 * from it.
	 */
	private static int[] constants;
	/**
	 * Two decoded strings, passed as the NPC names to NPCs.getNearest.
	 */
	private static String[] lookupStrings;

	@Inject
	public HighAlchLootTask(SquireDorsalor dorsalor, SquireDorsalorConfig config)
	{
		this.dorsalor = dorsalor;
		this.config = config;
	}

	@Override
	public boolean run()
	{
		// Each guard returns constants[0] != 0, which is false: both XOR pairs give 0x49, and 0x49
		// & ~0x49 is 0.
		if (isZero(config.highAlch() ? 1 : 0))
		{
			return constants[0] != 0;
		}

		if (isZero(dorsalor.isPlayerInArena() ? 1 : 0))
		{
			return constants[0] != 0;
		}

		// A nearby NPC matching either decoded name makes the task skip alching on this run.
		if (isNotNull(NPCs.getNearest(lookupStrings[constants[0]],
				lookupStrings[constants[2]])))
		{
			return constants[0] != 0;
		}

		// Only the first inventory item whose name is in the alch list is used on each run; when
		// no item matches, the task stops.
		Item lootItem = Inventory.getFirst(item -> DorsalorConstants.alchItemNames.contains(item.getName()));

		if (isNull(lootItem))
		{
			return constants[0] != 0;
		}
		SpellBook.Standard spell = SpellBook.Standard.HIGH_LEVEL_ALCHEMY;

		if (isZero(spell.canCast() ? 1 : 0))
		{
			return constants[0] != 0;
		}

		// The spell is selected first, then the interact call targets the item's inventory slot
		// with WIDGET_TARGET_ON_WIDGET, applying the spell to that item.
		Magic.cast(spell);
		lootItem.interact(constants[0], MenuAction.WIDGET_TARGET_ON_WIDGET.getId(), lootItem.getSlot(), WidgetInfo.INVENTORY.getId());
		// constants[2] is 1, so only a completed cast returns true.
		return constants[2] != 0;
	}

	/**
	 * Returns all offensive prayers plus one protection prayer chosen from the nearest ranged or
	 * magic projectile.
	 */
	private List<Prayer> getProtectionPrayers()
	{
		List<Prayer> prayers = new ArrayList<>();
		prayers.addAll(Prayers.getOffensive());

		Projectile projectile = Projectiles.getNearest(DorsalorConstants.rangedProjectileId,
				DorsalorConstants.magicProjectileId);

		// No projectile close to landing: protect from melee
		if (!isNotNull(projectile) || !isAtMost(projectile.getRemainingCycles(), constants[3]))
		{
			prayers.add(Prayer.PROTECT_FROM_MELEE);
			return prayers;
		}

		// A projectile within the cycle limit picks missiles when its ID is the ranged one; any
		// other match, which can only be the magic ID, picks magic.
		if (isEqual(projectile.getId(), DorsalorConstants.rangedProjectileId))
		{
			prayers.add(Prayer.PROTECT_FROM_MISSILES);
			return prayers;
		}

		prayers.add(Prayer.PROTECT_FROM_MAGIC);
		return prayers;
	}

	private static boolean isLessThan(int left, int right)
	{
		return left < right;
	}

	private static boolean isEqual(int left, int right)
	{
		return left == right;
	}

	private static boolean isNull(Object object)
	{
		return object == null;
	}

	private static boolean isAtMost(int left, int right)
	{
		return left <= right;
	}

	private static boolean isZero(int n)
	{
		return n == 0;
	}

	private static boolean isNotNull(Object object)
	{
		return object != null;
	}

	private static void initStringConstants()
	{
		// The array is sized constants[1] (2) and filled at constants[0] (0) and constants[2] (1),
		// so initIntConstants must run first.
		lookupStrings = new String[constants[1]];
		lookupStrings[constants[0]] = decryptAes("", "");
		lookupStrings[constants[2]] = decodeXor("", "");
	}

	private static void initIntConstants()
	{
		constants = new int[4];
		constants[0] = ((0x57 ^ 0x1E) & ~(0x9 ^ 0x40));
		constants[1] = "  ".length();
		constants[2] = " ".length();
		constants[3] = 0x45 ^ 0x30 ^ (0x33 ^ 0x6b);
	}

	/**
	 * Integers first, then strings, since the string setup and both decoders index into the
	 * constants array.
	 */
	static
	{
		initIntConstants();
		initStringConstants();
	}

	/**
	 * Hashes the password into the key bytes, then Base64-decodes and decrypts with mode
	 * constants[1], which is 2 (Cipher.DECRYPT_MODE); any exception prints its trace and yields
	 * null.
	 */
	private static String decryptAes(String cipherText, String password)
	{
		try
		{
			SecretKeySpec sk = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)),
					"");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(constants[1], sk);
			return new String(cipher.doFinal(Base64.getDecoder().decode(cipherText.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	// Base64-decodes the input, then XORs it with the repeating key
	private static String decodeXor(String input, String key)
	{
		input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder output = new StringBuilder();
		char[] chars = key.toCharArray();
		// Both indexes start at constants[0] (0), and the key wraps by modulo: a 3-char key is
		// applied as key chars 0, 1, 2, 0 to input chars 0 to 3.
		int keyIndex = constants[0];
		int length = input.length();
		int index = constants[0];
		while (isLessThan(index, length))
		{
			char ch = input.charAt(index);
			output.append((char) (ch ^ chars[keyIndex % chars.length]));
			++keyIndex;
			++index;
		}
		return String.valueOf(output);
	}
}
