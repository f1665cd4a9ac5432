/*
 * Robolectric test of the engagement cards. Each card must be found again by its id and must have
 * resolvable title and text strings, plus any image or button. The priority comparator must sort a
 * shuffled list. Posting a card event must reach the default EventBus as a GenericEvent carrying
 * the given arguments.
 */
package com.android.vivino.engagement;

import static org.junit.Assert.*;

import android.content.res.Resources;
import com.android.vivino.jobqueue.events.GenericEvent;
import com.soltator.android.CoreApplication;
import java.io.Serializable;
import java.util.Arrays;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EngagementCardTest {
    /**
     * Set by Sub when the bus delivers a GenericEvent, and checked after unregistering.
     */
    GenericEvent got;

    /**
     * A non-static inner class, so its handler can write the test's got field.
     */
    public class Sub {
        @Subscribe public void on(GenericEvent e) { got = e; }
    }

    @Test public void cards() {
        // An id that no card uses gives null.
        assertNull(EngagementCard.fromId(20));
        Resources r = CoreApplication.getAppContext().getResources();
        for (EngagementCard c : EngagementCard.values()) {
            EngagementCardDetails d = c.details;
            assertSame(c, EngagementCard.fromId(d.id));
            assertFalse(r.getString(d.title).isEmpty());
            assertFalse(r.getString(d.text).isEmpty());
            // Image and button are optional; 0 means the card has none, so there is nothing to
            // resolve.
            if (d.image != 0) assertNotNull(r.getDrawable(d.image));
            if (d.button != 0) assertFalse(r.getString(d.button).isEmpty());
        }
        EngagementCardList l = new EngagementCardList();
        l.cards.addAll(Arrays.asList(EngagementCard.THREE, EngagementCard.ZERO, EngagementCard.NINE,
                EngagementCard.ONE, EngagementCard.FOUR));
        // CardPriorityComparator is an inner class of EngagementCardList, so it is created from
        // the list instance l.
        l.cards.sort(l.new CardPriorityComparator());
        assertEquals(Arrays.asList(EngagementCard.ZERO, EngagementCard.ONE, EngagementCard.THREE,
                EngagementCard.FOUR, EngagementCard.NINE), l.cards);

        Sub s = new Sub();
        EventBus.getDefault().register(s);
        // Unregistering in finally keeps a failed post from leaving this subscriber on the shared
        // default bus for later tests.
        try {
            EngagementCardEvents.post(EngagementCardEvents.EngagementCardEvent.ENGAGEMENT_CARD_BUTTON_ACTION, "x", 5);
        } finally {
            EventBus.getDefault().unregister(s);
        }
        // These checks rely on the event having been delivered before post returned.
        assertEquals(252, got.eventId);
        assertArrayEquals(new Serializable[] {"x", 5}, got.objects);
    }
}
