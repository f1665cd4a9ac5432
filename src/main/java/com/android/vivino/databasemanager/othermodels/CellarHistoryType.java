package com.android.vivino.databasemanager.othermodels;

/**
 * The kind of cellar change, sent as a form value.
 */
public enum CellarHistoryType {
}
