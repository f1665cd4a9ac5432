package com.android.vivino.jsonModels;

/**
 * The answer to a Weibo upload; no code reads its fields yet.
 */
public class WeiBo {
}
