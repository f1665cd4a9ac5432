package com.android.vivino.requestbodies;

/**
 * Friends actions, sent as a form value (its toString()).
 */
public class FriendsActions {
}
