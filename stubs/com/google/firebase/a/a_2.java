package com.google.firebase.a;

/**
 * Stand-in for the Firebase app type that FeatureConfig.getFirebaseApp names (Firebase is not
 * served here). No member of it is used.
 */
public final class a_2 {
}
