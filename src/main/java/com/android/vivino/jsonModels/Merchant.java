/*
 * Merchant record whose id and status are filled from JSON and read only through getters.
 */
package com.android.vivino.jsonModels;

/**
 * A merchant: its server id and its status code (3 when it is unavailable).
 */
public class Merchant {
    private long id;
    private int status;

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }
}
