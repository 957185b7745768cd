// Stand-in for the outside log helper: writes to android.util.Log.
package com.android.killer;

public class Log {
    public static void LogStr(String text) {
        android.util.Log.d("killer", String.valueOf(text));
    }
}
