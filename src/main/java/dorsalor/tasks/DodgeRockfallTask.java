package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Dodging Rockfall", priority = 5000, blocking = true)
public class DodgeRockfallTask extends DorsalorTask {

	private boolean dodging = false;

	@Override
	public boolean execute() {
		if (!hasHazardAt(localPlayer.getWorldLocation())) {
			return false;
		}

		WorldPoint destination = findAttackPoint(true);

		if (destination == null) {
			destination = findAttackPoint(false);
		}

		if (destination == null) {
			return false;
		}

		Movement.setDestination(destination);
		return true;
	}

	@Inject
	protected DodgeRockfallTask(SquireDorsalor plugin, SquireDorsalorConfig config, DorsalorEventListener listener, Client client) {
		super(plugin, config, listener, client);
	}
}
