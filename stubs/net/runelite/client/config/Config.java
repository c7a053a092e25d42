// Stand-in for the game client: the type every plugin's settings interface extends.
package net.runelite.client.config;

public interface Config
{
}
