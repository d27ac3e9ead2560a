/*
 * Stand-in for RongIM kit's UIConversation: a row of the kit's conversation
 * list. The app only receives it in ConversationListBehaviorListener.
 */
package io.rong.imkit.model;

public class UIConversation {
}
