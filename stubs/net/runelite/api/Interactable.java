// Stand-in for the game client: what NPCs, players, objects and items share; interact() logs the action on the world.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;

import lombok.Getter;
import net.unethicalite.client.Static;

@Getter
public abstract class Interactable
{
	private final int id;
	private final String name;
	private final List<String> actions;

	protected Interactable(int id, String name, String... actions)
	{
		this.id = id;
		this.name = name;
		this.actions = Arrays.asList(actions);
	}

	public boolean hasAction(String action)
	{
		return actions.contains(action);
	}

	/**
	 * This only logs the action; the game client would send the menu action.
	 */
	public void interact(Object... action)
	{
		Static.getClient().log("interact " + this + " " + Arrays.toString(action));
	}

	@Override
	public String toString()
	{
		return getClass().getSimpleName() + " " + id + " " + name;
	}
}
