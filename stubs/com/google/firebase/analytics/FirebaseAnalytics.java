package com.google.firebase.analytics;

import android.content.Context;

/**
 * Stand-in for Firebase Analytics: its served versions need AndroidX, which cannot sit beside this
 * support-library app (see README).
 */
public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
