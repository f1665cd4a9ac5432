/*
 * Posts engagement card events to the default EventBus, each as a GenericEvent carrying the
 * event's numeric id (250, 251 or 252) and any serializable payload.
 */
package com.android.vivino.engagement;

import com.android.vivino.jobqueue.events.GenericEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;

public class EngagementCardEvents {
    private static final String TAG = "EngagementCardEvents";

    public enum EngagementCardEvent {
        ENGAGEMENT_CARD_SCREEN_SHOW(250),
        ENGAGEMENT_CARD_BUTTON_DISMISS(251),
        ENGAGEMENT_CARD_BUTTON_ACTION(252);

        int eventId;

        EngagementCardEvent(int eventId) {
            this.eventId = eventId;
        }
    }

    public static void post(EngagementCardEvent event, Serializable... objects) {
        // The objects go through unchanged, and calling with none posts an empty array.
        EventBus.getDefault().post(new GenericEvent(event.eventId, objects));
    }

}
