/*
 * Draws a bottom-left overlay panel that shows a title, the elapsed run time, the kill count with
 * its hourly rate, the current task name, and the locked and bank-on-start flags. The labels and
 * the count format are read from a static string table. That table is filled once when the class
 * loads, using an integer table for its size and indices and three string-decoding helpers.
 * Rendering returns null when the plugin reports paint as disabled. The rate methods divide the
 * count by the time since the plugin's start.
 */
package gg.normetro.dorsalor.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

import dorsalor.tasks.DorsalorEventListener;

public class SquireDorsalorBox extends OverlayPanel {

	/**
	 * The task manager is fetched from the plugin once, in the constructor, and the same instance
	 * is used for every render.
	 */
	private final SquireDorsalor dorsalor;
	private final SquireDorsalorConfig config;
	private final TaskManager taskManager;

	@Inject

	public SquireDorsalorBox(final SquireDorsalor dorsalor, final SquireDorsalorConfig config, final DorsalorEventListener listener) {
		this.dorsalor = dorsalor;
		this.taskManager = dorsalor.getManager();
		this.config = config;
		this.listener = listener;
		setPosition(OverlayPosition.BOTTOM_LEFT);

	}

	private static int[] intConstants;
	private DorsalorEventListener listener;
	private static String[] stringConstants;

	static {
		// Integer constants must be set first, because initStrings uses them for the table size
		// and every slot index.
		initIntConstants();
		initStrings();
	}

	private static void initStrings() {
		// Size 5 from intConstants[8]; slots 0 through 4 hold the title, the runtime label, the
		// count label, the count format and the task label.
		stringConstants = new String[intConstants[8]];
		stringConstants[intConstants[1]] = decryptCipher("", "");
		stringConstants[intConstants[4]] = decryptCipher("", "");
		stringConstants[intConstants[5]] = decodeXor("", "");
		stringConstants[intConstants[6]] = decodeXor("", "");
		stringConstants[intConstants[7]] = decryptDes("", "");
	}

	private static String decodeXor(String encoded, String key) {
		// The input is Base64-decoded to UTF-8 text, and each character is then XORed with the key
		// character at the same index modulo the key length, so the key repeats across longer
		// input.
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder xorResult = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = intConstants[1];
		char[] encodedChars = encoded.toCharArray();
		int encodedLength = encodedChars.length;
		int counter = intConstants[1];

		while (isLessThan(counter, encodedLength)) {
			char encodedChar = encodedChars[counter];
			xorResult.append((char) (encodedChar ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
			counter++;
		}

		return String.valueOf(xorResult);
	}

	@Override
	public Dimension render(final Graphics2D graphics) {
		if (isNonZero(dorsalor.isPaintDisabled() ? 1 : 0)) {
			return null;
		} else {
			// Sets a 10-pixel border on every side.
			panelComponent.setBorder(new Rectangle(intConstants[0], intConstants[0], intConstants[0], intConstants[0]));
			panelComponent.getChildren().add(TitleComponent.builder().color(ColorScheme.BRAND_ORANGE).text(stringConstants[intConstants[1]]).build());
			// Width is 193 + 20 = 213; height 0.
			panelComponent.setPreferredSize(new Dimension(intConstants[2] + intConstants[3], intConstants[1]));
			Duration duration = Duration.between(dorsalor.getStarted(), Instant.now());
			panelComponent.getChildren().add(LineComponent.builder().left(stringConstants[intConstants[4]])
					.right(Time.format(duration)).build());
			int count = dorsalor.getCount();
			double ratePerHour = getRatePerHour(count);
			// Two arguments: count in slot 0 and hourly rate in slot 1, filled into the format
			// string in table slot 3.
			Object[] args = new Object[intConstants[5]];
			args[intConstants[1]] = count;
			args[intConstants[4]] = ratePerHour;
			panelComponent.getChildren().add(LineComponent.builder().left(stringConstants[intConstants[5]])
					.right(String.format(stringConstants[intConstants[6]], args)).build());
			panelComponent.getChildren().add(LineComponent.builder().left(stringConstants[intConstants[7]])
					.right(taskManager.getCurrentTask()).build());
			// Shows bankOnStart on the left and locked on the right as the text true or false.
			panelComponent.getChildren().add(LineComponent.builder().right(dorsalor.isLocked() + "").left(dorsalor.isBankOnStart() + "").build());
			return super.render(graphics);
		}
	}

	private static String decryptCipher(String content, String secret) {
		try {
			// A digest of the secret is used as the key bytes for the cipher.
			SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(intConstants[5], secretKey);
			// The content is Base64-decoded before the cipher runs; any exception is printed, and
			// null is returned in place of the string.
			return new String(cipher.doFinal(Base64.getDecoder().decode(content.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}

	private static void initIntConstants() {
		// Ten slots; slot 9 (8) is the DES key length in bytes.
		intConstants = new int[10];
		intConstants[0] = 10;
		intConstants[1] = 0;
		intConstants[2] = 193;
		intConstants[3] = 20;
		intConstants[4] = 1;
		intConstants[5] = 2;
		intConstants[6] = 3;
		intConstants[7] = 4;
		intConstants[8] = 5;
		intConstants[9] = 8;
	}

	private static boolean isLessThan(int left, int right) {
		return left < right;
	}

	public double getRatePerHour(int amount) {
		Duration duration = Duration.between(dorsalor.getStarted(), Instant.now());
		// Scales the count to one hour. For example, 30 kills after 30 minutes gives 30 ×
		// 3,600,000 / 1,800,000 = 60.0. A zero duration returns 0.0 and avoids the division.
		return isZero(duration.isZero() ? 1 : 0) ? (double) amount * Duration.ofHours(1L).toMillis() / duration.toMillis() : 0.0D;
	}

	public long getRatePerHourLong(int amount) {
		Duration duration = Duration.between(dorsalor.getStarted(), Instant.now());
		// Same calculation as getRatePerHour, but the result is cut to a whole number; 45 kills
		// after 40 minutes gives 67.5, which becomes 67.
		return isZero(duration.isZero() ? 1 : 0) ? (int) ((double) amount * Duration.ofHours(1L).toMillis() / duration.toMillis()) : 0L;
	}

	private static boolean isZero(int value) {
		return value == 0;
	}

	private static boolean isNonZero(int value) {
		return value != 0;
	}

	private static String decryptDes(String content, String secret) {
		try {
			// The digest is cut to its first 8 bytes, the size of a DES key.
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secret.getBytes(StandardCharsets.UTF_8)), intConstants[9]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[5], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(content.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
}
