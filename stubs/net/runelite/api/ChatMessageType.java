// Stand-in for the game client: kinds of chat message.
package net.runelite.api;

public enum ChatMessageType
{
	/**
	 * The client's enum has many more message types.
	 */
	GAMEMESSAGE,
	SPAM,
	PUBLICCHAT
}
