/*
 * Base for background work: a subclass implements runJob and reports its outcome by posting events
 * to the default EventBus through postEvent.
 */
package com.android.vivino.jobqueue;

import org.greenrobot.eventbus.EventBus;

/**
 * A unit of background work: whoever holds a job runs it by calling runJob(), and the job tells
 * its results through events on the default EventBus.
 */
public abstract class BaseJob {
    /**
     * Set once by the constructor, and subclasses can read it.
     */
    protected final String tag;

    public BaseJob(String tag) {
        this.tag = tag;
    }

    public abstract void runJob() throws Throwable;

    protected void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }
}
