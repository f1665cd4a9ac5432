/*
 * Message kind that holds only a creation time; its body is always null.
 */
package com.helpshift.conversation.model.messages;

/**
 * A CR message, shown with a fixed text.
 */
public class CrMessage extends ConversationMessage {

    public CrMessage(long createdAt) {
        super(null, createdAt);
    }
}
