/*
 * Base message model holding a body and a creation time, both final, plus a formatter that turns
 * the time into display text.
 */
package com.helpshift.conversation.model.messages;

import java.text.DateFormat;
import java.util.Date;

/**
 * A message of a conversation: its body and the time it was created. A plain instance is an admin's
 * text message; the subclasses are the other kinds of message.
 */
public class ConversationMessage {

    /**
     * The text, which may hold HTML. Null for the kinds that show a fixed text or none.
     */
    public final String body;

    /**
     * Milliseconds since the epoch.
     */
    public final long createdAt;

    /**
     * body may be null, and nothing here checks it.
     */
    public ConversationMessage(String body, long createdAt) {
        this.body = body;
        this.createdAt = createdAt;
    }

    /**
     * The creation time as the date line shows it, in the default locale and time zone.
     */
    public String getDisplayDate() {
        // A new formatter is built on each call, using the medium date style and the short time
        // style, so the text follows the device's current locale and time zone.
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(createdAt));
    }
}
