/*
 * Runs a subclass step only when the plugin's bank-on-start setting is on: run() checks that flag
 * first and then calls executeTask(). Subclasses share the injected client, plugin and config
 * objects, and helpers that locate the player. One helper resolves the region ID through the
 * instance template when the player is in an instanced region. Another tests whether the player is
 * near the configured bank. Return flags and the bank distance limit come from a static table that
 * is filled once, when the class loads.
 */
package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import net.runelite.api.Client;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.entities.Players;

public abstract class AbstractBankTask
extends Task {
    @Inject
    protected Client client;
    @Inject
    protected SquireDorsalor dorsalor;
    @Inject
    protected SquireDorsalorConfig config;
    /**
     * Constant table for this class, filled by initNumbers in the static initializer: index 1 is
     * the bank distance limit and index 2 gives the true result.
     */
    private static int[] numbers;

    /**
     * Both parts must hold: the player's resolved region must equal the configured bank's region,
     * and the distance to the bank location must be strictly below numbers[1].
     */
    protected boolean isNearBank() {
        return AbstractBankTask.isNonZero(this.isInRegion(this.config.bank().getRegion()) ? 1 : 0)
                && AbstractBankTask.isLessThan(Players.getLocal().distanceTo(this.config.bank().getLocation()), numbers[1]);
    }

    // True inside an instance or inside the arena.
    protected boolean isInArena() {
        if (AbstractBankTask.isNonZero(this.client.isInInstancedRegion() ? 1 : 0)) {
            return numbers[2] != 0;
        }
        if (AbstractBankTask.isNonZero(DorsalorConstants.arena.contains(Players.getLocal()) ? 1 : 0)) {
            return numbers[2] != 0;
        }
        return numbers[0] != 0;
    }

    /**
     * Gate shared by every subclass: when bank-on-start is off, it returns the numbers[0] flag and
     * executeTask is never reached.
     */
    public boolean run() {
        if (AbstractBankTask.isZero(this.dorsalor.isBankOnStart() ? 1 : 0)) {
            return numbers[0] != 0;
        }
        return this.executeTask();
    }

    private static boolean isEqual(int left, int right) {
        return left == right;
    }

    /**
     * Inside an instance the world location is a copy of a template area, so the region is read
     * from WorldPoint.fromLocalInstance to get the template's region ID. Otherwise the plain world
     * location's region is used.
     */
    public int getRegionId() {
        WorldPoint worldPoint = this.client.getLocalPlayer().getWorldLocation();
        LocalPoint localPoint = this.client.getLocalPlayer().getLocalLocation();
        if (AbstractBankTask.isNonZero(this.client.isInInstancedRegion() ? 1 : 0)) {
            return WorldPoint.fromLocalInstance(this.client, localPoint).getRegionID();
        }
        return worldPoint.getRegionID();
    }

    public boolean isInRegion(int regionId) {
        return AbstractBankTask.isEqual(this.getRegionId(), regionId);
    }

    protected abstract boolean executeTask();

    private static boolean isLessThan(int left, int right) {
        return left < right;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    static {
        AbstractBankTask.initNumbers();
    }

    protected BankLoadout getBankLoadout() {
        return this.config.bankLoadout().selected(BankLoadout.class);
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static void initNumbers() {
        numbers = new int[3];
        AbstractBankTask.numbers[0] = (0xf2 ^ 0xa3 ^ (0x18 ^ 0x52)) & (0x1b ^ 0x66 ^ (0x69 ^ 0xf) ^ -" ".length());
        AbstractBankTask.numbers[1] = 0x8a ^ 0x84;
        // " ".length() is 1, so numbers[2] != 0 is true, the result isInArena gives in an instance
        // or in the arena.
        AbstractBankTask.numbers[2] = " ".length();
    }
}
