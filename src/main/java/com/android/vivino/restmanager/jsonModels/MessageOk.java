package com.android.vivino.restmanager.jsonModels;

/**
 * A server answer that SoltatorRestInterface declares; no code reads its fields yet.
 */
public class MessageOk {
}
