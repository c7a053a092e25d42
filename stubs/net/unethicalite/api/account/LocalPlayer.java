// Stand-in for the scripting API: facts about the logged-in account.
package net.unethicalite.api.account;

import net.unethicalite.client.Static;

public final class LocalPlayer
{
	private LocalPlayer()
	{
	}

	public static AccountType getAccountType()
	{
		return Static.getClient().getAccountType();
	}
}
