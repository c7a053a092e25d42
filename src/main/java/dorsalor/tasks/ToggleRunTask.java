package dorsalor.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.dorsalor.SquireDorsalor;
import gg.normetro.dorsalor.SquireDorsalorConfig;

import javax.inject.Inject;

import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Toggling run", priority = 2146483647)
public class ToggleRunTask extends Task {

  private static int[] constants;

  private final SquireDorsalor plugin;
  private final SquireDorsalorConfig config;

  static {
    initConstants();
  }

  private static void initConstants() {
    constants = new int[3];
    constants[0] =  (0xd9 ^ 0x84) & ~(0x73 ^ 0x2e);
    constants[1] = 0xcb ^ 0xc1;
    constants[2] = " ".length();
  }

  private static boolean isNonZero(int value) {
    return value != 0;
  }

  private static boolean isLess(int left, int right) {
    return left < right;
  }

  @Inject
  ToggleRunTask(SquireDorsalor plugin, SquireDorsalorConfig config) {
    this.plugin = plugin;
    this.config = config;
  }

  @Override
  public boolean run() {
    if (isNonZero(Movement.isRunEnabled() ? 1 : 0)) {
      return constants[0] != 0;
    }

    if (isLess(Movement.getRunEnergy(), constants[1])) {
      return constants[0] != 0;
    }

    Movement.toggleRun();
    return constants[2] != 0;
  }

}
