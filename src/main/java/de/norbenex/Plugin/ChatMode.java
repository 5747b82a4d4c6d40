/*
 * Holds one player's chat state: the mode type plus, depending on the constructor, a whisper
 * partner or a group member list, and a nested ChatMode that /reply later switches to.
 * ChatRerouter stores one per player UUID.
 */
package de.norbenex.Plugin;

import java.util.ArrayList;
import java.util.UUID;

public class ChatMode {
	
	Chat type;
	UUID privateChatPartner;
	ArrayList<UUID> groupChatPartner;
	ChatMode mostRecentChatMode;
	
	public ChatMode(Chat chat) {
		this.type = chat;
	}
	
	public ChatMode(UUID PrivateChatPartner) {
		this.type = Chat.WHISPER;
		this.privateChatPartner = PrivateChatPartner;
	}
	
	public ChatMode(ArrayList<UUID> GroupChatPartner) {
		this.type = Chat.GROUP;
		this.groupChatPartner = GroupChatPartner;
	}
	
	/**
	 * Copies the group members into a new list, which is empty when the source has none, so later
	 * edits to one list don't reach the other. The mostRecentChatMode is not carried over.
	 */
	@Override
	public ChatMode clone() {
		
		ChatMode result = new ChatMode(type);
		
		result.setPrivateChatPartner(privateChatPartner);
		
		ArrayList<UUID> group = new ArrayList<UUID>();
		
		if (groupChatPartner != null) {

			for (UUID id : this.groupChatPartner) {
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
		return this.type;
	}
	
	public UUID getPrivateChatPartner() {
		return this.privateChatPartner;
	}
	
	public void setPrivateChatPartner(UUID id) {
		this.privateChatPartner = id;
	}
	
	public ArrayList<UUID> getGroupChatPartner() {
		return this.groupChatPartner;
	}
	
	public void setGroupChatPartner(ArrayList<UUID> group) {
		this.groupChatPartner = group;
	}
}
