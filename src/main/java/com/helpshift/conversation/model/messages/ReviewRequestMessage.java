/*
 * Review request model with two independent flags that can change, answered and action-enabled,
 * next to a null body and the creation time.
 */
package com.helpshift.conversation.model.messages;

/**
 * An admin's request that the user review the app.
 */
public class ReviewRequestMessage extends ConversationMessage {

    public boolean isAnswered;

    /**
     * Whether the review button acts on a tap.
     */
    public boolean isActionEnabled;

    public ReviewRequestMessage(long createdAt, boolean isAnswered, boolean isActionEnabled) {
        super(null, createdAt);
        this.isAnswered = isAnswered;
        this.isActionEnabled = isActionEnabled;
    }
}
