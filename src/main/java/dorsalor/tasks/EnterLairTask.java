/*
 * Climbs through the nearest object named "Broken bars" that offers Climb-through, but only while
 * no bank trip is pending and the player is outside the arena. Its priority is one above
 * WalkToLairTask, so walking to the entrance and climbing in are separate blocking steps.
 */
package dorsalor.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Entering the lair", blocking = true, priority = Integer.MAX_VALUE - 101)
public class EnterLairTask extends Task {

	private final SquireDorsalor plugin;

	@Inject
	public EnterLairTask(SquireDorsalor plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean run() {
		// A pending bank trip holds the climb back even when bars are in view.
		if (plugin.isBankOnStart() || plugin.isPlayerInArena()) {
			return false;
		}

		TileObject bars = TileObjects.getNearest(object -> "Broken bars".equals(object.getName()) && object.hasAction("Climb-through"));

		// With no matching object in view the task does nothing and later tasks get the tick.
		if (bars == null) {
			return false;
		}

		bars.interact("Climb-through");
		return true;
	}
}
