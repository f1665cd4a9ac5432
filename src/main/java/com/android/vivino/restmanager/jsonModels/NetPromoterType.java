package com.android.vivino.restmanager.jsonModels;

/**
 * The kind of net promoter score, sent as a form value.
 */
public enum NetPromoterType {
}
