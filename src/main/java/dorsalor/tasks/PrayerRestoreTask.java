/*
 * Restores prayer points when the ardyCloak setting is on and boosted prayer is below the base
 * prayer level. Outside the monastery region, it uses an item whose name matches a stored prefix,
 * looking in the inventory before worn equipment. Inside the region, it first moves toward a fixed
 * point until within range. Then it interacts with the nearest object that has both the stored
 * name and the stored action. Each executeTask pass takes at most one step and returns true once
 * it has acted. Names and actions come from a static string table that is built at class load,
 * after the number table it indexes with.
 */
package dorsalor.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.Skill;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Skills;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.client.Static;

@TaskDesc(name = "Restoring prayer at Ardougne Monastery", blocking = true, priority = 2147483597)
public class PrayerRestoreTask
extends AbstractBankTask {
    /**
     * Index constants: numbers[2] is 1 (length of " "), so numbers[2] != 0 is the true result, and
     * numbers[1] is 2.
     */
    private static int[] numbers;
    private static String[] strings;

    @Override
    protected boolean executeTask() {
        if (PrayerRestoreTask.isZero(this.config.ardyCloak() ? 1 : 0)) {
            return numbers[0] != 0;
        }
        // A boosted level at or above the base level means prayer is full or boosted, so there is
        // nothing to restore.
        if (PrayerRestoreTask.isAtLeast(Skills.getBoostedLevel(Skill.PRAYER), Skills.getLevel(Skill.PRAYER))) {
            return numbers[0] != 0;
        }
        // This calls the overridden isInRegion below, so the check passes when any loaded map
        // region is the monastery, not only the player's own region.
        if (PrayerRestoreTask.isZero(this.isInRegion(DorsalorConstants.monasteryRegionId) ? 1 : 0)) {
            // Look in the inventory first, then in the worn equipment.
            Item item = Inventory.getFirst(candidate -> candidate.getName().startsWith(strings[numbers[7]]));
            if (PrayerRestoreTask.isNull(item)) {
                item = Equipment.getFirst(candidate -> candidate.getName().startsWith(strings[numbers[6]]));
            }
            // No matching item in either place: the task takes no action and returns the
            // numbers[0] flag.
            if (PrayerRestoreTask.isNull(item)) {
                return numbers[0] != 0;
            }
            // The item is used with two action strings, which select the menu option and its
            // target. Returning true reports that an action was taken this pass.
            item.interact(strings[numbers[0]], strings[numbers[2]]);
            return numbers[2] != 0;
        }
        // Movement runs only while the player is farther than numbers[3] from the monastery point.
        // setDestination is called again on each pass, and the method returns true, so the altar
        // step waits until the player is in range.
        if (PrayerRestoreTask.isGreaterThan(Players.getLocal().distanceTo(DorsalorConstants.monasteryPoint), numbers[3])) {
            Movement.setDestination(DorsalorConstants.monasteryPoint);
            return numbers[2] != 0;
        }
        // An object must match both the exact name and the action; a name match without that
        // action is skipped.
        TileObject tileObject = TileObjects.getNearest(object -> PrayerRestoreTask.isNonZero(object.getName().equals(strings[numbers[4]]) ? 1 : 0)
                && PrayerRestoreTask.isNonZero(object.hasAction(strings[numbers[5]]) ? 1 : 0));
        if (PrayerRestoreTask.isNull(tileObject)) {
            return numbers[0] != 0;
        }
        tileObject.interact(strings[numbers[1]]);
        return numbers[2] != 0;
    }

    /**
     * Must run after initNumbers, because both the array size and each slot index come from
     * numbers; the static block keeps that order.
     */
    private static void initStrings() {
        strings = new String[numbers[8]];
        PrayerRestoreTask.strings[numbers[0]] = PrayerRestoreTask.decrypt("", "");
        PrayerRestoreTask.strings[numbers[2]] = PrayerRestoreTask.decrypt("", "");
        PrayerRestoreTask.strings[numbers[1]] = PrayerRestoreTask.decrypt("", "");
        PrayerRestoreTask.strings[numbers[4]] = PrayerRestoreTask.decodeXor("", "");
        PrayerRestoreTask.strings[numbers[5]] = PrayerRestoreTask.decodeXor("", "");
        PrayerRestoreTask.strings[numbers[6]] = PrayerRestoreTask.decryptDes("", "");
        PrayerRestoreTask.strings[numbers[7]] = PrayerRestoreTask.decrypt("", "");
    }

    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    private static boolean isAtLeast(int left, int right) {
        return left >= right;
    }

    private static void initNumbers() {
        numbers = new int[10];
        PrayerRestoreTask.numbers[0] = (0xad ^ 0x91) & ~(0xe ^ 0x32);
        PrayerRestoreTask.numbers[1] = "  ".length();
        PrayerRestoreTask.numbers[2] = " ".length();
        PrayerRestoreTask.numbers[3] = 0x70 ^ 0x65 ^ (0x67 ^ 0x78);
        PrayerRestoreTask.numbers[4] = "   ".length();
        PrayerRestoreTask.numbers[5] = 0x2c ^ 0x28;
        PrayerRestoreTask.numbers[6] = 0x64 ^ 0x61;
        PrayerRestoreTask.numbers[7] = 37 + 26 - -15 + 56 ^ 50 + 34 - 1 + 45;
        PrayerRestoreTask.numbers[8] = " ".length() ^ (0x86 ^ 0x80);
        PrayerRestoreTask.numbers[9] = 0x1c ^ 0x14;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    // Checks every loaded map region, not only the player's current one.
    @Override
    public boolean isInRegion(int regionId) {
        // Scans from index numbers[0] and returns true on the first match. If no loaded region
        // matches, it returns the numbers[0] flag.
        int[] mapRegions = Static.getClient().getMapRegions();
        int length = mapRegions.length;
        int index = numbers[0];
        while (PrayerRestoreTask.isLessThan(index, length)) {
            int region = mapRegions[index];
            if (PrayerRestoreTask.isEqual(region, regionId)) {
                return numbers[2] != 0;
            }
            ++index;
        }
        return numbers[0] != 0;
    }

    // Decrypts a Base64 string with a key made from the digest of the given key.
    private static String decrypt(String encoded, String key) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // numbers[1] is 2, the value of Cipher.DECRYPT_MODE, so the cipher is set up to
            // decrypt.
            cipher.init(numbers[1], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            // Any failure is printed and turned into null instead of being thrown, so class
            // loading goes on and that string slot holds null.
            exception.printStackTrace();
            return null;
        }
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
        while (PrayerRestoreTask.isLessThan(index, length)) {
            char current = chars[index];
            // keyIndex % keyChars.length cycles the key: with a 3-char key, input chars 0 to 4 use
            // key chars 0, 1, 2, 0, 1.
            stringBuilder.append((char)(current ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++index;
        }
        return String.valueOf(stringBuilder);
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isGreaterThan(int left, int right) {
        return left > right;
    }

    static {
        PrayerRestoreTask.initNumbers();
        PrayerRestoreTask.initStrings();
    }

    private static String decryptDes(String encoded, String key) {
        try {
            // Arrays.copyOf cuts the digest to numbers[9] bytes, because a DES key spec takes a
            // fixed-length key shorter than common digests.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), numbers[9]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // numbers[1] is 2, Cipher.DECRYPT_MODE.
            cipher.init(numbers[1], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }
}
