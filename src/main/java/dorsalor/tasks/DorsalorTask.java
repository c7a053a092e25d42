package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.GraphicsObject;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Reachable;

public abstract class DorsalorTask extends Task {
    protected final SquireDorsalor plugin;
    protected final SquireDorsalorConfig config;
    protected final DorsalorEventListener listener;
    protected final Client client;
    protected NPC target;
    protected boolean enabled;
    protected Player localPlayer;

    private static String decryptDes(final String encryptedText, final String seed) {
        try {
            final MessageDigest sha = MessageDigest.getInstance("");
            final byte[] key = sha.digest(seed.getBytes(StandardCharsets.UTF_8));
            final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(key, 8), "DES");

            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);

            byte[] encryptedBytes = Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);

            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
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


    private static int[] ints = new int[6];
    private static String[] strings;


    static {
        ints[0] = 0;
        ints[1] = 1;
        ints[2] = 2;
        ints[3] = 5;
        ints[4] = 3;
        ints[5] = 8;
        strings = new String[ints[2]];
        strings[0] = decryptDefault("", "");

        strings[1] = decryptDes("", "");
    }

    @Inject
    protected DorsalorTask(
            SquireDorsalor plugin,
            SquireDorsalorConfig config,
            DorsalorEventListener listener,
            Client client
    ) {
        this.plugin = plugin;
        this.config = config;
        this.listener = listener;
        this.client = client;
    }

    protected boolean isInArena() {
        if (client.isInInstancedRegion() != false) {
            return ints[1] != 0;
        }

        if (DorsalorConstants.arena.contains(Players.getLocal()) != false) {
            return ints[1] != 0;
        }

        return ints[0] != 0;
    }

    protected WorldPoint findAttackPoint(boolean locked) {
        NPC dorsalor = NPCs.getNearest(strings[1]);
        if (locked != false && dorsalor != null) {
            return dorsalor.getWorldArea().offset(1).toWorldPointList().stream()
                    .filter(sq -> (!hasHazardAt(sq) && Reachable.isWalkable(sq) && dorsalor.getWorldArea().isInMeleeDistance(sq)) ? ints[1] != 0 : ints[0] != 0)
                    .min(Comparator.comparingInt(point -> point.distanceTo(localPlayer)))
                    .orElse(null);
        }

        return localPlayer.getWorldArea().offset(3).toWorldPointList().stream()
                .filter(sq -> (!hasHazardAt(sq)) ? ints[1] != 0 : ints[0] != 0)
                .min(Comparator.comparingInt(point -> point.distanceTo(localPlayer)))
                .orElse(null);
    }

    protected WorldPoint findObjectPoint() {
        TileObject object = TileObjects.getNearest(DorsalorConstants.objectId);
        if (object == null) return new WorldPoint(ints[0], ints[0], ints[0]);

        return object.getWorldLocation().dx(2).dy(ints[3]);
    }

    protected boolean hasHazardAt(WorldPoint location) {
        for (GraphicsObject object : client.getGraphicsObjects()) {
            if (object.getId() == DorsalorConstants.rockfallGraphicId
                    && WorldPoint.fromLocal(client, object.getLocation()).equals(location))
                return ints[1] != 0;
        }
        return ints[0] != 0;
    }

    public abstract boolean execute();

    public boolean run() {
        if (!isInArena()) return ints[0] != 0;
        localPlayer = Players.getLocal();
        if (localPlayer == null) return ints[0] != 0;
        target = NPCs.getNearest(strings[ints[0]]);
        if (target == null) return ints[0] != 0;

        return execute();
    }
}
