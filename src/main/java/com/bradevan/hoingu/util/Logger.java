/*
 * Writes debug, info and error lines to the Android log under the tag "HoiNgu". Each line is
 * prefixed with the file, method and line of the calling code, read from the current thread's
 * stack, and nothing is logged when no caller frame is found.
 */
package com.bradevan.hoingu.util;

import android.util.Log;

public class Logger {

    public static void info(String message) {
        String[] info = getCallerInfo();
        if (info != null) {
            // The message follows the bracket directly, e.g. "GameFragment.java: onStart[42]Ad
            // closed".
            printInfo("HoiNgu", info[0] + ": " + info[1] + message);
        }
    }

    private static void printInfo(String tag, String message) {
        Log.i(tag, message);
    }

    // File name and method[line] of the code that called the public log method
    private static String[] getCallerInfo() {
        StackTraceElement[] stElements = Thread.currentThread().getStackTrace();
        String[] info = null;
        // Element 4 is taken as the caller of the public logging method, so this depth holds only
        // while each public method calls this helper directly.
        if (stElements != null && stElements.length >= 4 && stElements[4] != null) {
            info = new String[] { stElements[4].getFileName(),
                    stElements[4].getMethodName() + "[" + stElements[4].getLineNumber() + "]", };
        }

        return info;
    }

    public static void error(String message) {
        String[] callerInfo = getCallerInfo();
        if (callerInfo != null) {
            printError("HoiNgu", callerInfo[0] + ": " + callerInfo[1] + message);
        }
    }

    private static void printError(String tag, String message) {
        Log.e(tag, message);
    }

    public static void debug(String message) {
        String[] info = getCallerInfo();
        if (info != null) {
            printDebug("HoiNgu", info[0] + ": " + info[1] + message);
        }
    }

    private static void printDebug(String tag, String message) {
        Log.d(tag, message);
    }

}
