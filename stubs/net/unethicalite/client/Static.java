// Stand-in for the scripting API: hands out the client, the world the plugin runs in.
package net.unethicalite.client;

import lombok.Getter;
import lombok.Setter;
import net.runelite.api.Client;

public final class Static
{
	@Getter
	@Setter
	private static Client client;

	private Static()
	{
	}
}
