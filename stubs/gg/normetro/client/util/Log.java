// Stand-in for the task framework: its log.
package gg.normetro.client.util;

public final class Log
{
	private Log()
	{
	}

	public static void warn(String message)
	{
		System.out.println("[warn] " + message);
	}

	public static void error(String message)
	{
		System.out.println("[error] " + message);
	}
}
