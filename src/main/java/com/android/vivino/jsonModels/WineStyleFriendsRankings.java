package com.android.vivino.jsonModels;

/**
 * A server answer that SoltatorRestInterface declares; no code reads its fields yet.
 */
public class WineStyleFriendsRankings {
}
