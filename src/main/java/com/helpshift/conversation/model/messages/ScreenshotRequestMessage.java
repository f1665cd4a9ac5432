/*
 * Screenshot request model: unlike most kinds here it keeps a body, plus an answered flag that can
 * change.
 */
package com.helpshift.conversation.model.messages;

/**
 * An admin's request, in the body's words, that the user attach a screenshot.
 */
public class ScreenshotRequestMessage extends ConversationMessage {

    public boolean isAnswered;

    public ScreenshotRequestMessage(String body, long createdAt, boolean isAnswered) {
        super(body, createdAt);
        this.isAnswered = isAnswered;
    }
}
