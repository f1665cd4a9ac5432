/*
 * Vintage record: a private id exposed through getId, and a public image field.
 */
package com.android.vivino.jsonModels;

/**
 * A wine vintage: its server id and its image's address (null when it has none).
 */
public class Vintage {
    private long id;
    public String image;

    public long getId() {
        return id;
    }
}
