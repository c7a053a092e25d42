/*
 * Uses an inventory item whose name contains a stored substring to keep run energy up. It does
 * nothing when no such item is held, or when run energy is already at or above numbers[1]. While a
 * stamina boost is active, it acts only when energy falls below a second threshold, numbers[2],
 * and then uses one action string. Without the boost, it uses another action string. Action and
 * name strings come from a static table built at class load, after the number table.
 */
package dorsalor.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Stamina handler", priority = 2137483647)
public class StaminaTask
extends Task {
    private static String[] strings;
    /**
     * Index constants: numbers[3] is 1, numbers[4] is 2 and numbers[5] is 3, as lengths of space
     * strings; numbers[3] != 0 is the true result.
     */
    private static int[] numbers;
    private final SquireDorsalor dorsalor;
    private final SquireDorsalorConfig config;

    @Inject
    StaminaTask(SquireDorsalor squireDorsalor, SquireDorsalorConfig squireDorsalorConfig) {
        this.dorsalor = squireDorsalor;
        this.config = squireDorsalorConfig;
    }

    public boolean run() {
        Item item = Inventory.getFirst(inventoryItem -> inventoryItem.getName().contains(strings[numbers[4]]));
        if (StaminaTask.isNull(item)) {
            return numbers[0] != 0;
        }
        // Energy at or above numbers[1] needs no item, whether or not a boost is active.
        if (StaminaTask.isAtLeast(Movement.getRunEnergy(), numbers[1])) {
            return numbers[0] != 0;
        }
        // With a boost already running, the item is used with action strings[numbers[0]] only once
        // energy drops below numbers[2]; above that, the task stands down.
        if (StaminaTask.isNonZero(Movement.isStaminaBoosted() ? 1 : 0)) {
            if (StaminaTask.isLessThan(Movement.getRunEnergy(), numbers[2])) {
                item.interact(strings[numbers[0]]);
                return numbers[3] != 0;
            }
            return numbers[0] != 0;
        }
        // No boost and energy below numbers[1]: the item is used with action strings[numbers[3]],
        // and the method reports that it acted.
        item.interact(strings[numbers[3]]);
        return numbers[3] != 0;
    }

    private static void initNumbers() {
        numbers = new int[6];
        StaminaTask.numbers[0] = (0x5c ^ 0x66) & ~(0x27 ^ 0x1d);
        StaminaTask.numbers[1] = 0x57 ^ 0x69 ^ (0x85 ^ 0xa5);
        StaminaTask.numbers[2] = 0xb ^ 1;
        StaminaTask.numbers[3] = " ".length();
        StaminaTask.numbers[4] = "  ".length();
        StaminaTask.numbers[5] = "   ".length();
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    private static void initStrings() {
        // Sized by numbers[5], which is 3, for the three slots filled below. This must run after
        // initNumbers, which the static block ensures.
        strings = new String[numbers[5]];
        StaminaTask.strings[numbers[0]] = StaminaTask.decrypt("", "");
        StaminaTask.strings[numbers[3]] = StaminaTask.decrypt("", "");
        StaminaTask.strings[numbers[4]] = StaminaTask.decodeXor("", "");
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    // Base64-decodes the input, then XORs each char with the repeating key.
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = numbers[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int index = numbers[0];
        while (StaminaTask.isLessThan(index, length)) {
            char current = chars[index];
            // The key repeats by modulo: a 2-char key applied to 5 input chars uses key chars 0,
            // 1, 0, 1, 0.
            stringBuilder.append((char)(current ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++index;
        }
        return String.valueOf(stringBuilder);
    }

    // Decrypts a Base64 string with a key made from the digest of the given key.
    private static String decrypt(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // numbers[4] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(numbers[4], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean isAtLeast(int left, int right) {
        return left >= right;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    static {
        StaminaTask.initNumbers();
        StaminaTask.initStrings();
    }
}
