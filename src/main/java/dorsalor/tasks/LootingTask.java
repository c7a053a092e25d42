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
import net.runelite.api.NPC;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
        name = "Looting",
        blocking = true,
        priority = 50000
)
public class LootingTask extends Task
{
	private static final String[] strings = new String[5];
	private static final int[] ints = new int[7];
	private DorsalorEventListener listener;

	private final SquireDorsalorConfig config;
	private final SquireDorsalor plugin;

	@Override
	public boolean run()
	{
		if (!plugin.isPlayerInArena())
		{
			return false;
		}

		NPC dorsalor = NPCs.getNearest(strings[0]);

		if (dorsalor != null)
		{
			return false;
		}

		TileItem item = TileItems.getNearest(it -> DorsalorConstants.lootNames.contains(it.getName()) ||
				(config.lootBoosting() && DorsalorConstants.boostingPotionNames.contains(it.getName())));

		if (item == null)
		{
			TileItem optionalLoot = TileItems.getNearest(it -> DorsalorConstants.optionalLootNames.contains(it.getName()));

			if (optionalLoot == null || Inventory.isFull())
			{
				return false;
			}

			item = optionalLoot;
		}
		if (Inventory.isFull())
		{
			Item makeRoomItem = Inventory.getFirst(it -> DorsalorConstants.makeRoomItemNames.contains(it.getName()));

			if (makeRoomItem != null) {
				makeRoomItem.interact(strings[1]);
				return true;
			}
			Item invItem = Inventory.getFirst(it -> it.hasAction(strings[4]));

			if (invItem == null) {
				plugin.setBankOnStart(true);
				return false;
			}

			invItem.interact(strings[2]);
			return true;
		}
		item.interact(strings[3]);
		return true;
	}

	@Inject
	public LootingTask(SquireDorsalor plugin, SquireDorsalorConfig config)
	{
		this.config = config;
		this.plugin = plugin;
		this.listener = plugin.getListener();
	}

	private static void initStringConstants() {
		strings[0] = decodeXor("", "");
		strings[1] = decryptDes("", "");
		strings[2] = decodeXor("", "");
		strings[3] = decodeXor("", "");
		strings[4] = decryptDes("", "");
	}
	private static void initInts() {
		ints[0] = 0;
		ints[1] = 1;
		// 2 is used as the cipher mode (decrypt)
		ints[2] = 2;
		ints[3] = 3;
		ints[4] = 4;
		ints[5] = 5;
		// DES key length in bytes
		ints[6] = 8;
	}

	static
	{
		initInts();
		initStringConstants();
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
	private static String decryptDes(String code, String passphrase) {
		try {
			SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(passphrase.getBytes(StandardCharsets.UTF_8)), ints[6]), "DES");
			Cipher decryptCipher = Cipher.getInstance("DES");
			decryptCipher.init(ints[2], key);
			return new String(decryptCipher.doFinal(Base64.getDecoder().decode(code.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
