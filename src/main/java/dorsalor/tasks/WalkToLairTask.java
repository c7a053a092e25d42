/*
 * Walks to the lair entrance unless the player is already in the arena or within five tiles of it.
 * While a bank trip is pending, it hands the tick to AbstractBankTask's run instead, which calls
 * executeTask here; that method withdraws the chosen loadout at the bank and clears the plugin's
 * bank flag once nothing is missing.
 */
package dorsalor.tasks;

import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Walking to the lair", blocking = true, priority = Integer.MAX_VALUE - 102)
public class WalkToLairTask extends AbstractBankTask {

	// Just west of DorsalorConstants.arena.
	private static final WorldPoint LAIR_ENTRANCE = new WorldPoint(3282, 9868, 0);

	@Override
	public boolean run() {
		if (dorsalor.isBankOnStart()) {
			return super.run();
		}

		// Example: from (3280, 9866) the entrance is two tiles away, so no walk is issued and
		// EnterLairTask can act.
		if (isInArena() || Players.getLocal().distanceTo(LAIR_ENTRANCE) <= 5) {
			return false;
		}

		Movement.walkTo(LAIR_ENTRANCE);
		return true;
	}

	// Banking: once at the bank, withdraw the loadout; the trip ends when nothing is missing.
	@Override
	protected boolean executeTask() {
		if (!isNearBank()) {
			return false;
		}

		// withdraw returns true only once nothing is missing. The first tick at the bank withdraws
		// and leaves the flag set, and a later tick with everything in place clears it.
		if (getBankLoadout().withdraw()) {
			dorsalor.setBankOnStart(false);
		}
		return true;
	}
}
