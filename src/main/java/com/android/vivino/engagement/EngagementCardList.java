/*
 * Holds a mutable list of engagement cards and a comparator that sorts cards by details.priority,
 * highest first.
 */
package com.android.vivino.engagement;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * List of engagement cards
 * 
 */
public class EngagementCardList {
    private static final String TAG = "EngagementCardList";
    
    /**
     * The engagement cards
     */
    public ArrayList<EngagementCard> cards = new ArrayList<EngagementCard>();
    
    /**
     * Orders engagement cards by descending priority.
     */
    public final class CardPriorityComparator implements Comparator {
        
        @Override
        public final int compare(Object obj1, Object obj2) {
            // The raw Comparator casts each argument, so comparing anything other than an
            // EngagementCard throws ClassCastException.
            EngagementCard engagementCard1 = (EngagementCard) obj1;
            EngagementCard engagementCard2 = (EngagementCard) obj2;
            
            int priority1 = engagementCard1.details.priority;
            int priority2 = engagementCard2.details.priority;
            
            // The result is reversed so higher priority sorts first: comparing priority 4 with 2
            // returns -1, which places 4 ahead, and equal priorities keep their order in a stable
            // sort.
            if (priority1 < priority2) {
                return 1;
            }
            if (priority1 == priority2) {
                return 0;
            }
            return -1;
        }

    }
}
