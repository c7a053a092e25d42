/*
 * Walks the player to the configured bank location once the base class's bank-on-start gate has
 * passed, unless the player is already near the bank. It returns true while walking and the
 * numbers[0] flag when already there.
 */
package dorsalor.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Walking to the bank", blocking = true, priority = Integer.MAX_VALUE - 100)
public class WalkToBankTask
extends AbstractBankTask {
    private static int[] numbers;

    @Override
    protected boolean executeTask() {
        if (WalkToBankTask.isNonZero(this.isNearBank() ? 1 : 0)) {
            return numbers[0] != 0;
        }
        // walkTo is issued again on each pass until isNearBank holds, which needs both the bank's
        // region and a distance under the base class limit.
        Movement.walkTo(this.config.bank().getLocation());
        return numbers[1] != 0;
    }

    static {
        WalkToBankTask.initNumbers();
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static void initNumbers() {
        numbers = new int[2];
        WalkToBankTask.numbers[0] = (0x55 ^ 0x10) & ~(0x23 ^ 0x66);
        WalkToBankTask.numbers[1] = " ".length();
    }
}
