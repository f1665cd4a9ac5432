package com.android.vivino.restmanager.vivinomodels;

/**
 * A server answer that SoltatorRestInterface declares; no code reads its fields yet.
 */
public class CellarActionBackend {
}
