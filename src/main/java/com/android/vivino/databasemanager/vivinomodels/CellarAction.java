package com.android.vivino.databasemanager.vivinomodels;

/**
 * A server answer that SoltatorRestInterface declares; no code reads its fields yet.
 */
public class CellarAction {
}
