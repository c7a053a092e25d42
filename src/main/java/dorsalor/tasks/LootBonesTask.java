package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Looting and burying bones", blocking = true, priority = 10000)
public class LootBonesTask extends Task
{
	private static final int BIG_BONES_ID = 532;

	private DorsalorEventListener listener;

	private final SquireDorsalorConfig config;
	private final SquireDorsalor dorsalor;

	@Inject
	public LootBonesTask(SquireDorsalor dorsalor, SquireDorsalorConfig config)
	{
		this.config = config;
		this.dorsalor = dorsalor;

		listener = dorsalor.getListener();
	}

	private static String[] strings;

	static
	{
		loadStrings();
	}

	private static void loadStrings()
	{
		strings = new String[7];
		strings[0] = decryptDes("/B0bl9iogGS+H+9dcNQuxA==", "TGBYA");
		strings[1] = decryptBlowfish("", "");
		strings[2] = decryptBlowfish("", "");
		strings[3] = decryptDes("sF1egtjGL3A=", "MDcGv");
		strings[4] = decryptBlowfish("", "");
		strings[5] = decryptBlowfish("", "");
		strings[6] = decryptBlowfish("", "");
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
		 * If we are not grabbing big bones, we don't need to run
		 */
		if (!config.lootBigBones())
		{
			return false;
		}

		if (!dorsalor.isPlayerInArena())
		{
			return false;
		}

		/*
		 * Stay idle while the NPC is nearby.
		 */
		if (NPCs.getNearest(strings[0]) != null)
		{
			return false;
		}

		/*
		 * Handle big bones already in the inventory first.
		 */
		Item bone = Inventory.getFirst(BIG_BONES_ID);

		if (bone != null)
		{
			bone.interact(strings[1]);
			return true;
		}

		TileItem loot = TileItems.getNearest(item ->
			item.getName()
				.equals(strings[6]));

		if (loot == null)
		{
			return false;
		}

		if (Inventory.isFull())
		{
			/*
			 * Make room with an item from the list.
			 */
			bone = Inventory.getFirst(item -> DorsalorConstants.makeRoomItemNames.contains(item.getName()));

			if (bone != null)
			{
				bone.interact(strings[2]);
				return true;
			}

			/*
			 * Otherwise use an item with the action; bank when none is left.
			 */
			Item spareItem = Inventory.getFirst(item -> item.hasAction(strings[5]));

			if (spareItem == null)
			{
				dorsalor.setBankOnStart(true);
				return false;
			}

			spareItem.interact(strings[3]);
			return true;
		}

		loot.interact(strings[4]);
		return true;
	}
}
