/*
 * Writes debug log lines under one fixed tag.
 */
package com.lanvelix.middleschool.utils;

import android.util.Log;

public class Logger {

    private static final String TAG = "middleschool";

    /**
     * msg may be null (e.getMessage()).
     */
    public static void log(String msg) {
        // String.valueOf turns a null message into the text "null".
        Log.d(TAG, String.valueOf(msg));
    }
}
