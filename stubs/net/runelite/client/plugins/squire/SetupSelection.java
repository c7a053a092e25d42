// Stand-in for the task framework: a setting that names one of the setups saved in the client.
package net.runelite.client.plugins.squire;

import lombok.AllArgsConstructor;
import lombok.Getter;
import net.unethicalite.client.Static;

@AllArgsConstructor
public class SetupSelection
{
	@Getter
	private final String selected;

	public <T> T selected(Class<T> type)
	{
		return type.cast(Static.getClient().getSetups().get(selected));
	}
}
