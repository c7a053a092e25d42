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
	private static final String[] stringBuffers = new String[5];
	private static final int[] intBuffers = new int[7];
	private DorsalorEventListener state;

	private final SquireDorsalorConfig config;
	private final SquireDorsalor plugin;

	@Override
	public boolean run()
	{
		if (!plugin.isPlayerInArena())
		{
			return false;
		}

		NPC dorsalor = NPCs.getNearest(stringBuffers[0]);

		if (dorsalor != null)
		{
			return false;
		}

		TileItem item = TileItems.getNearest(it -> DorsalorConstants.lootNames.contains(it.getName()) ||
				(config.lootBoosting() && DorsalorConstants.boostingPotionNames.contains(it.getName())));

		if (item == null)
		{
			TileItem weirdOption = TileItems.getNearest(it -> DorsalorConstants.optionalLootNames.contains(it.getName()));

			if (weirdOption == null || Inventory.isFull())
			{
				return false;
			}

			item = weirdOption;
		}
		if (Inventory.isFull())
		{
			Item singleTag = Inventory.getFirst(it -> DorsalorConstants.makeRoomItemNames.contains(it.getName()));

			if (singleTag != null) {
				singleTag.interact(stringBuffers[1]);
				return true;
			}
			Item invItem = Inventory.getFirst(it -> it.hasAction(stringBuffers[4]));

			if (invItem == null) {
				plugin.setBankOnStart(true);
				return false;
			}

			invItem.interact(stringBuffers[2]);
			return true;
		}
		item.interact(stringBuffers[3]);
		return true;
	}

	@Inject
	public LootingTask(SquireDorsalor plugin, SquireDorsalorConfig config)
	{
		this.config = config;
		this.plugin = plugin;
		this.state = plugin.getListener();
	}

	private static void initStringConstants() {
		stringBuffers[0] = decodeXor("", "");
		stringBuffers[1] = decryptDes("", "");
		stringBuffers[2] = decodeXor("", "");
		stringBuffers[3] = decodeXor("", "");
		stringBuffers[4] = decryptDes("", "");
	}
	private static void initIntBuffers() {
		intBuffers[0] = 0;
		intBuffers[1] = 1;
		// 2 is used as the cipher mode (decrypt)
		intBuffers[2] = 2;
		intBuffers[3] = 3;
		intBuffers[4] = 4;
		intBuffers[5] = 5;
		// DES key length in bytes
		intBuffers[6] = 8;
	}

	static
	{
		initIntBuffers();
		initStringConstants();
	}

	// Base64-decodes msg and XORs it with the repeating key
	private static String decodeXor(String msg, String key) {
		msg = new String(Base64.getDecoder().decode(msg.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIdx = intBuffers[0];
		for (char c : msg.toCharArray()) {
			c ^= keyChars[keyIdx % keyChars.length];
			sb.append(c);
			keyIdx++;
		}
		return String.valueOf(sb);
	}
	private static String decryptDes(String code, String passphrase) {
		try {
			SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(passphrase.getBytes(StandardCharsets.UTF_8)), intBuffers[6]), "DES");
			Cipher decryptCipher = Cipher.getInstance("DES");
			decryptCipher.init(intBuffers[2], key);
			return new String(decryptCipher.doFinal(Base64.getDecoder().decode(code.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
