// Stand-in for the game client: a chat message event.
package net.runelite.api.events;

import lombok.AllArgsConstructor;
import lombok.Getter;
import net.runelite.api.ChatMessageType;

@Getter
@AllArgsConstructor
public class ChatMessage
{
	private final ChatMessageType type;
	private final String message;
}
