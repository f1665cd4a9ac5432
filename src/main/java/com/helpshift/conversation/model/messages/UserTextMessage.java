/*
 * User text model that keeps its body and a send state, which moves among the State values in
 * place.
 */
package com.helpshift.conversation.model.messages;

/**
 * A text the user sent, with the state of its sending.
 */
public class UserTextMessage extends ConversationMessage {

    public enum State {
        SENDING,
        SENT,
        SENT_FAILED,
        REJECTED
    }

    public State state;

    public UserTextMessage(String body, long createdAt, State state) {
        super(body, createdAt);
        this.state = state;
    }
}
