// Stand-in for the task framework: a plugin whose tasks its TaskManager runs once a game tick.
package gg.normetro.client.plugins;

import com.google.inject.Inject;
import com.google.inject.Injector;

import gg.normetro.client.plugins.fw.TaskManager;

import java.time.Instant;

import lombok.Getter;
import lombok.Setter;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;

public abstract class SquirePlugin extends Plugin
{
	@Getter
	private final TaskManager manager = new TaskManager(this);
	@Getter
	private Instant started;
	@Getter
	@Setter
	private boolean paintDisabled;
	@Inject
	private Injector injector;
	@Inject
	private EventBus eventBus;

	protected abstract Class<?>[] tasks();

	protected void onStart()
	{
	}

	protected void onStop()
	{
	}

	public boolean isPaused()
	{
		return false;
	}

	@Override
	protected void startUp()
	{
		started = Instant.now();
		manager.createTasks(injector, tasks());
		eventBus.register(manager);
		onStart();
	}

	@Override
	protected void shutDown()
	{
		eventBus.unregister(manager);
		manager.clear();
		onStop();
	}
}
