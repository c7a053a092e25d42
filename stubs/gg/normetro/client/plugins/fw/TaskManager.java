// Stand-in for the task framework: runs a plugin's tasks once a game tick, highest priority first.
package gg.normetro.client.plugins.fw;

import com.google.inject.Injector;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;

import lombok.Getter;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;

public class TaskManager
{
	private final SquirePlugin plugin;
	@Getter
	private final List<Task> tasks = new ArrayList<>();
	// Name of the highest task that acted in the last tick that ran.
	@Getter
	private String currentTask;
	private int sleepTicks;

	public TaskManager(SquirePlugin plugin)
	{
		this.plugin = plugin;
	}

	// One instance a task class, made by the plugin's injector.
	public void createTasks(Injector injector, Class<?>[] types)
	{
		tasks.clear();
		for (Class<?> type : new LinkedHashSet<>(Arrays.asList(types)))
		{
			Task task = (Task) injector.getInstance(type);
			task.manager = this;
			tasks.add(task);
		}
		tasks.sort(Comparator.comparingInt((Task task) -> describe(task).priority()).reversed());
	}

	public void clear()
	{
		tasks.clear();
		currentTask = null;
		sleepTicks = 0;
	}

	void sleep(int ticks)
	{
		sleepTicks = ticks;
	}

	private static TaskDesc describe(Task task)
	{
		return task.getClass().getAnnotation(TaskDesc.class);
	}

	// Once a blocking task has acted, no lower blocking task runs this tick; the others still do.
	@Subscribe
	public void onGameTick(GameTick tick)
	{
		if (plugin.isPaused())
		{
			return;
		}
		if (sleepTicks > 0)
		{
			sleepTicks--;
			return;
		}
		String acting = null;
		boolean blocked = false;
		for (Task task : tasks)
		{
			TaskDesc desc = describe(task);
			if (desc.blocking() && blocked)
			{
				continue;
			}
			try
			{
				if (task.run())
				{
					acting = acting == null ? desc.name() : acting;
					blocked |= desc.blocking();
				}
			}
			catch (RuntimeException e)
			{
				Log.error(desc.name() + " failed: " + e);
			}
		}
		currentTask = acting;
	}
}
