/*
 * Event holding an int id and an array of Serializable payloads, both fixed at construction.
 */
package com.android.vivino.jobqueue.events;

import java.io.Serializable;

/**
 * An event posted on the EventBus: subscribers tell events apart by eventId and read the
 * objects that came with it.
 */
public class GenericEvent {

    public final int eventId;
    public final Serializable[] objects;

    /**
     * With no extra arguments, objects is an empty array rather than null, and an array passed in
     * is kept as it is.
     */
    public GenericEvent(int eventId, Serializable... objects) {
        this.eventId = eventId;
        this.objects = objects;
    }
}
