package com.google.firebase.crashlytics;

import android.util.Log;

/**
 * Stand-in for Firebase Crashlytics, Google's cloud crash reporting, which needs a Firebase
 * configuration that this project doesn't have. It writes what it is given to the Android log.
 */
public class FirebaseCrashlytics {

    public static final String TAG = "Crashlytics";
    public static FirebaseCrashlytics instance;

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    public void recordException(Throwable throwable) {
        Log.e(TAG, "recorded", throwable);
    }
}
