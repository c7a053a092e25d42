// Stand-in for the scripting API: walking and running; moves are logged, run energy is read from the world.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public final class Movement
{
	private Movement()
	{
	}

	public static void walkTo(WorldPoint destination)
	{
		Static.getClient().log("walk to " + destination);
	}

	public static void setDestination(WorldPoint destination)
	{
		Static.getClient().log("destination " + destination);
	}

	public static int getRunEnergy()
	{
		return Static.getClient().getRunEnergy();
	}

	public static boolean isRunEnabled()
	{
		return Static.getClient().isRunEnabled();
	}

	public static boolean isStaminaBoosted()
	{
		return Static.getClient().isStaminaActive();
	}

	public static void toggleRun()
	{
		Static.getClient().log("toggle run");
	}
}
