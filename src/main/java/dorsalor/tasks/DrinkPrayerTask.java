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
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Prayers;

@TaskDesc(name = "Drinking prayer", priority = 10000)
public class DrinkPrayerTask extends Task {

	// Strings used by the task, decoded once at class load
	private static String[] decodedStrings;

	static {
		decodedStrings = new String[3];
		decodedStrings[0] = decodeXorText("", "");
		decodedStrings[1] = decodeXorText("", "");
		decodedStrings[2] = decryptDes("", "");
	}

	private final SquireDorsalor plugin;
	private final DorsalorEventListener listener;
	private final SquireDorsalorConfig config;

	@Override
	public boolean run() {
		if (Prayers.getPoints() > config.drinkPrayerAt()) {
			return false;
		}

		Item prayerPotion = Inventory.getFirst(item -> {
			return item.getName()
					.toLowerCase()
					.contains(decodedStrings[1]) || item.getName().toLowerCase().contains(decodedStrings[2]);
		});

		if (prayerPotion == null) {
			return false;
		}

		prayerPotion.interact(decodedStrings[0]);
		return true;
	}

	@Inject
	public DrinkPrayerTask(SquireDorsalor plugin, SquireDorsalorConfig config) {
		this.plugin = plugin;
		this.config = config;
		this.listener = plugin.getListener();
	}

	private static String decodeXorText(String encoded, String key) {
		encoded = new String(Base64.getDecoder()
				.decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

		StringBuilder decoded = new StringBuilder();

		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		for (char c : encoded.toCharArray()) {
			decoded.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}

		return String.valueOf(decoded);
	}

	private static String decryptDes(String encoded, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
