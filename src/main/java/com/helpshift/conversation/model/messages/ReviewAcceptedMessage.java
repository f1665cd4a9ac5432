/*
 * Message kind that holds only a creation time, with a null body.
 */
package com.helpshift.conversation.model.messages;

/**
 * Tells that the user accepted the review request.
 */
public class ReviewAcceptedMessage extends ConversationMessage {

    public ReviewAcceptedMessage(long createdAt) {
        super(null, createdAt);
    }
}
