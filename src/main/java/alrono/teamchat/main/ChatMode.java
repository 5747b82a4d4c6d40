/*
 * Describes a player's active chat: its type, plus the partner for private chat or the member list
 * for group chat. It also keeps the mode that a reply command switches to.
 */
package alrono.teamchat.main;

import java.util.ArrayList;
import java.util.UUID;

public class ChatMode {
	
	Chat type;
	UUID privateChatPartner;
	ArrayList<UUID> groupChatPartner;
	/**
	 * The mode that the reply command switches to. Set by ChatRerouter.updateRecentChat when
	 * someone messages this player.
	 */
	ChatMode mostRecentChatMode;
	
	public ChatMode(Chat type) {
		this.type = type;
	}
	
	public ChatMode(UUID recepient) {
		this.type = Chat.PRIVATE;
		this.privateChatPartner = recepient;
	}
	
	public ChatMode(ArrayList<UUID> group) {
		this.type = Chat.GROUP;
		this.groupChatPartner = group;
	}
	
	/**
	 * Copies the type and private partner, and copies the group list into a new list, which is
	 * empty if there was none. The copy has no mostRecentChatMode of its own.
	 */
	public ChatMode clone() {
		
		ChatMode result = new ChatMode(this.type);
		result.setPrivateChatPartner(privateChatPartner);
		ArrayList<UUID> group = new ArrayList<UUID>();
		if(groupChatPartner != null) {
			for(UUID id : groupChatPartner) {
				group.add(id);
			}
		}
		result.setGroupChatPartner(group);
		return result;
	}
	
	public ChatMode getMostRecentChatMode() {
		return mostRecentChatMode;
	}
	
	public void setMostRecentChatMode(ChatMode mostRecentChatMode) {
		this.mostRecentChatMode = mostRecentChatMode;
	}

	public Chat getType() {
		return type;
	}
	
	public UUID getPrivateChatPartner() {
		return privateChatPartner;
	}
	
	public void setPrivateChatPartner(UUID recepient) {
		this.privateChatPartner = recepient;
	}

	public ArrayList<UUID> getGroupChatPartner() {
		return groupChatPartner;
	}

	public void setGroupChatPartner(ArrayList<UUID> group) {
		this.groupChatPartner = group;
	}
}
