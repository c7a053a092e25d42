package dorsalor.tasks;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import gg.normetro.dorsalor.SquireDorsalor;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.NpcSpawned;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;

@Singleton
public class DorsalorEventListener {
    final SquireDorsalor plugin;
    final Client client;
    private static int[] ints = new int[6];
    private static String[] strings;

    static {
        ints[0] = 0;
        ints[1] = 1;
        ints[2] = 2;
        ints[3] = 6099;
        ints[4] = 5;
        ints[5] = 3;
        strings = new String[ints[5]];
        strings[0] = decryptDefault("", "");

        strings[1] = xorDecode("", "");

        strings[2] = xorDecode("", "");
    }

    private static boolean lt(int a, int i) {
        return a < i;
    }

    private static boolean ne(Object a, Object i) {
        return a != i;
    }

    private static boolean eq(Object a, Object i) {
        return a == i;
    }

    private static String xorDecode(String str, String key) {
        str = new String(Base64.getDecoder().decode(str.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        for (int i = ints[0], j = ints[0], strLen = str.length(); lt(i, strLen); i++, j++) {
            char encryptedChar = str.charAt(i);
            char keyChar = keyChars[j % keyChars.length];
            char decodedChar = (char) (encryptedChar ^ keyChar);
            sb.append(decodedChar);
        }
        return String.valueOf(sb);
    }

    private static String decryptDefault(final String encryptedText, final String seed) {
        try {
            final MessageDigest sha = MessageDigest.getInstance("");
            final byte[] key = sha.digest(seed.getBytes(StandardCharsets.UTF_8));
            final SecretKeySpec secretKey = new SecretKeySpec(key, "");

            final Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] encryptedBytes = Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    @Inject
    public DorsalorEventListener(SquireDorsalor plugin, Client client) {
        this.plugin = plugin;
        this.client = client;
    }

    public @Subscribe(priority = Integer.MAX_VALUE) void onNpcSpawned(final NpcSpawned event) {
        event.getNpc();
    }

    public void resetPlugin() {
        plugin.clearWorldPoints();
    }

    @Subscribe(priority = Integer.MIN_VALUE)
    public void onGameTick(GameTick event) {
    }

    public int getVarBit() {
        return Vars.getBit(ints[3]);
    }

    @Subscribe(priority = Integer.MAX_VALUE)
    public void onChatMessage(ChatMessage event) {
        String message = event.getMessage();
        if (ne(event.getType(), ChatMessageType.GAMEMESSAGE) && ne(event.getType(), ChatMessageType.SPAM))
            return;
        if (message.contains(strings[0])) {
            resetPlugin();
            System.out.println(strings[1]);
            plugin.incrementCount();
        }

        if (message.contains(strings[2])) {
            plugin.setPaused(ints[1] != 0);
            resetPlugin();
        }
    }

    private WorldPoint findObjectPoint() {
        TileObject object = TileObjects.getNearest(DorsalorConstants.objectId);
        if (eq(object, null))
            return new WorldPoint(ints[0], ints[0], ints[0]);
        return object.getWorldLocation().dx(ints[2]).dy(ints[4]);
    }
}
