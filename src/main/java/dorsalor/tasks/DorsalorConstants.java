package dorsalor.tasks;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;

public class DorsalorConstants {

  public static int objectId;
  public static int magicProjectileId;
  public static int monasteryRegionId;
  public static int rockfallGraphicId;
  public static int rangedProjectileId;
  public static WorldArea arena;
  public static WorldPoint monasteryPoint;
  public static List<String> lootNames;
  public static List<String> optionalLootNames;
  public static List<String> alchItemNames;
  public static List<String> boostingPotionNames;
  public static List<String> makeRoomItemNames;
  public static List<Integer> projectileIds;

  private static int[] indexTable;
  private static String[] decodedStrings;

  static {
    initIntTable();
    initStringTable();

    String[] words = new String[indexTable[0]];
    words[indexTable[1]] = decodedStrings[indexTable[1]];
    words[indexTable[2]] = decodedStrings[indexTable[2]];
    words[indexTable[3]] = decodedStrings[indexTable[3]];
    words[indexTable[4]] = decodedStrings[indexTable[4]];
    words[indexTable[5]] = decodedStrings[indexTable[5]];
    words[indexTable[6]] = decodedStrings[indexTable[6]];
    words[indexTable[7]] = decodedStrings[indexTable[7]];
    words[indexTable[8]] = decodedStrings[indexTable[8]];
    words[indexTable[9]] = decodedStrings[indexTable[9]];
    words[indexTable[10]] = decodedStrings[indexTable[10]];
    words[indexTable[11]] = decodedStrings[indexTable[11]];
    words[indexTable[12]] = decodedStrings[indexTable[12]];
    words[indexTable[13]] = decodedStrings[indexTable[13]];
    lootNames = Arrays.asList(words);

    optionalLootNames = Arrays.asList(
        decodedStrings[indexTable[0]],
        decodedStrings[indexTable[14]],
        decodedStrings[indexTable[15]],
        decodedStrings[indexTable[16]]
    );

    alchItemNames = Arrays.asList(
        decodedStrings[indexTable[17]],
        decodedStrings[indexTable[18]],
        decodedStrings[indexTable[19]],
        decodedStrings[indexTable[20]],
        decodedStrings[indexTable[21]],
        decodedStrings[indexTable[22]]
    );

    boostingPotionNames = List.of(
        decodedStrings[indexTable[23]],
        decodedStrings[indexTable[24]]
    );

    makeRoomItemNames = List.of(decodedStrings[indexTable[25]]);

    objectId = indexTable[26];
    rockfallGraphicId = indexTable[27];
    rangedProjectileId = indexTable[28];
    magicProjectileId = indexTable[29];
    projectileIds = List.of(rangedProjectileId, magicProjectileId);

    arena = new WorldArea(
        new WorldPoint(indexTable[30], indexTable[31], indexTable[1]),
        new WorldPoint(indexTable[32], indexTable[33], indexTable[1])
    );

    monasteryRegionId = indexTable[34];

    monasteryPoint = new WorldPoint(indexTable[35], indexTable[36], indexTable[1]);
  }

  private static void initStringTable() {
    decodedStrings = new String[indexTable[37]];
    decodedStrings[indexTable[1]] = decryptWithKey("", "");
    decodedStrings[indexTable[2]] = decryptDes("", "");
    decodedStrings[indexTable[3]] = decryptWithKey("", "");
    decodedStrings[indexTable[4]] = decryptDes("", "");
    decodedStrings[indexTable[5]] = decryptDes("", "");
    decodedStrings[indexTable[6]] = decodeXor("", "");
    decodedStrings[indexTable[7]] = decodeXor("", "");
    decodedStrings[indexTable[8]] = decodeXor("", "");
    decodedStrings[indexTable[9]] = decodeXor("", "");
    decodedStrings[indexTable[10]] = decryptWithKey("", "");
    decodedStrings[indexTable[11]] = decodeXor("", "");
    decodedStrings[indexTable[12]] = decryptWithKey("", "");
    decodedStrings[indexTable[13]] = decryptDes("", "");
    decodedStrings[indexTable[0]] = decryptWithKey("", "");
    decodedStrings[indexTable[14]] = decryptDes("", "");
    decodedStrings[indexTable[15]] = decryptWithKey("", "");
    decodedStrings[indexTable[16]] = decryptWithKey("", "");
    decodedStrings[indexTable[17]] = decryptWithKey("", "");
    decodedStrings[indexTable[18]] = decryptDes("", "");
    decodedStrings[indexTable[19]] = decryptDes("", "");
    decodedStrings[indexTable[20]] = decryptDes("", "");
    decodedStrings[indexTable[21]] = decryptDes("", "");
    decodedStrings[indexTable[22]] = decryptDes("", "");
    decodedStrings[indexTable[23]] = decodeXor("", "");
    decodedStrings[indexTable[24]] = decodeXor("", "");
    decodedStrings[indexTable[25]] = decodeXor("", "");
  }

  private static void initIntTable() {
    indexTable = new int[38];
    indexTable[0] = 0x56 ^ 0x38 ^ (0x7d ^ 0x1e);
    indexTable[1] = ((150 + 237 - 247 + 112 ^ 120 + 37 - 95 + 116) & (0xf7 ^ 0xb6 ^ (0xb0 ^ 0xbf) ^ -" ".length()));
    indexTable[2] = " ".length();
    indexTable[3] = "  ".length();
    indexTable[4] = "   ".length();
    indexTable[5] = 0x9c ^ 0x98;
    indexTable[6] = 123 + 20 - 113 + 127 ^ 40 + 91 - 60 + 81;
    indexTable[7] = 0x2d ^ 0x1e ^ (0x1e ^ 0x2b);
    indexTable[8] = 0x70 ^ 0x75 ^ "  ".length();
    indexTable[9] = 0x7C ^ 0x74;
    indexTable[10] = 91 + 68 - 55 + 31 ^ 6 + 14 - -122 + 0;
    indexTable[11] = 0x83 ^ 0x89;
    indexTable[12] = 0x58 ^ 0x53;
    indexTable[13] = 0x2E ^ 0x78 ^ (0x33 ^ 0x69);
    indexTable[14] = 0x6D ^ 0x63;
    indexTable[15] = 0x38 ^ 0x31 ^ (0x1C ^ 0x1A);
    indexTable[16] = 131 + 38 - 108 + 123 ^ 70 + 84 - 111 + 125;
    indexTable[17] = 0x38 ^ 0x6c ^ (0x2F ^ 0x6A);
    indexTable[18] = 100 + 16 - 95 + 118 ^ 86 + 33 - 13 + 47;
    indexTable[19] = 0x28 ^ 0x43 ^ (0x6b ^ 0x13);
    indexTable[20] = 0x7F ^ 0x07 ^ (0xc5 ^ 0xa9);
    indexTable[21] = 0x61 ^ 0x74;
    indexTable[22] = 0x27 ^ 0x31;
    indexTable[23] = 0x8D ^ 0x9A;
    indexTable[24] = 0xA9 ^ 0xB1;
    indexTable[25] = 97 + 27 - 48 + 70 ^ 13 + 90 - 94 + 130;
    indexTable[26] = -(~0x3901 & 0x7bdb) & (~0 & 0xffff);
    indexTable[27] = -(~0x3618 & 0x779c) & (~0x2020 & 0x6bf7);
    indexTable[28] = -(~0x4a10 & 0x6b92) & (~0x5428 & 0x7ffb);
    indexTable[29] = -(0x07 ^ 0x2b) & (~0x4084 & 0x4aff);
    indexTable[30] = -(~0x304 & 0x6327) & (~0x1304 & 0x7fff);
    indexTable[31] = -(~0x1014 & 0x5935) & (~0x5c & 0x6ffe);
    indexTable[32] = -(~0x424 & 0x3526) & (~0x10 & 0x3dfd);
    indexTable[33] = ~0x5920 & 0x7fb5;
    indexTable[34] = ~0x1188 & 0x39ba;
    indexTable[35] = ~0x4501 & 0x4f2f;
    indexTable[36] = -(~0xbaa & 0x1bff) & (~0x6220 & 0x7eff);
    indexTable[37] = 0x6c ^ 0x76;
  }

  private static boolean isLess(int a, int b) {
    return a < b;
  }

  private static String decryptDes(String message, String password) {
    try {
      SecretKeySpec secretKey = new SecretKeySpec(
          Arrays.copyOf(
              MessageDigest
                  .getInstance("")
                  .digest(password.getBytes(StandardCharsets.UTF_8)),
              indexTable[9]),
          "DES"
      );
      Cipher cipher = Cipher.getInstance("DES");
      cipher.init(indexTable[3], secretKey);
      return new String(cipher.doFinal(
          Base64.getDecoder().decode(message.getBytes(StandardCharsets.UTF_8))),
          StandardCharsets.UTF_8
      );
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

  private static String decodeXor(String input, String key) {
    String decodedMessage = new String(
        Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)),
        StandardCharsets.UTF_8
    );
    StringBuilder result = new StringBuilder();
    char[] keyChars = key.toCharArray();
    int keyIndex = indexTable[1];
    char[] decodedChars = decodedMessage.toCharArray();
    for (int i = indexTable[1], len = decodedChars.length; isLess(i, len); i++) {
      char encryptedChar = decodedChars[i];
      result.append((char) (encryptedChar ^ keyChars[keyIndex % keyChars.length]));
      keyIndex++;
    }
    return String.valueOf(result);
  }

  private static String decryptWithKey(String message, String password) {
    try {
      SecretKeySpec secretKey = new SecretKeySpec(
          MessageDigest.getInstance("")
              .digest(password.getBytes(StandardCharsets.UTF_8)),
          ""
      );
      Cipher cipher = Cipher.getInstance("");
      cipher.init(indexTable[3], secretKey);
      return new String(cipher.doFinal(Base64.getDecoder().decode(
          message.getBytes(StandardCharsets.UTF_8))),
          StandardCharsets.UTF_8
      );
    } catch (Exception e) {
      e.printStackTrace();
    }
    return null;
  }

}
