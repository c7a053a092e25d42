// Stand-in for the task framework: one thing a plugin does; run() says whether it acted this tick.
package gg.normetro.client.plugins.fw;

public abstract class Task
{
	TaskManager manager;

	public abstract boolean run();

	// No task runs for the next ticks.
	protected void sleep(int ticks)
	{
		manager.sleep(ticks);
	}
}
