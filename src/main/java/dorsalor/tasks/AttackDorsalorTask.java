/*
 * Each tick, attacks the target that DorsalorTask holds, unless the target is dead or the player
 * is already interacting with it, so at most one Attack is sent per tick.
 */
package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import net.runelite.api.Client;

@TaskDesc(name = "Attacking Dorsalor", priority = 5002)
public class AttackDorsalorTask extends DorsalorTask {

	@Override
	public boolean execute() {
		// Returning false reports that nothing was done this tick.
		if (target.isDead() || localPlayer.getInteracting() == target) {
			return false;
		}

		target.interact("Attack");
		return true;
	}

	@Inject
	protected AttackDorsalorTask(SquireDorsalor plugin, SquireDorsalorConfig config, DorsalorEventListener listener, Client client) {
		super(plugin, config, listener, client);
	}
}
