/*
 * Writes SDK messages to the Android log under one fixed tag, as debug text or as errors with
 * their throwable.
 */
package com.zalmetec.radteamsdk.main.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "ZalmetecSDK";

    public static void Log(String message) {
        Log.d(TAG, message);
    }

    public static void Error(String message, Throwable e) {
        Log.e(TAG, message, e);
    }
}
