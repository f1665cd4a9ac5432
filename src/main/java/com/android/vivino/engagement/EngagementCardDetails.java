/*
 * Immutable description of one card: seven int values that the constructor sets once, read through
 * public final fields.
 */
package com.android.vivino.engagement;

/**
 * The fixed details of one engagement card: its id, the image, title, text and button
 * resources that show it (0 where a card has none), its priority and its type.
 */
public final class EngagementCardDetails {

    public final int id;
    public final int image;
    public final int title;
    public final int text;
    public final int button;
    public final int priority;
    public final int type;

    /**
     * Arguments come in field order and none is checked, so a swapped pair of resource ids
     * compiles and runs silently.
     */
    public EngagementCardDetails(int id, int image, int title, int text, int button, int priority, int type) {
        this.id = id;
        this.image = image;
        this.title = title;
        this.text = text;
        this.button = button;
        this.priority = priority;
        this.type = type;
    }
}
