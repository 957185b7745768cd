// Stand-in for the analytics service, which can't be had here: it logs each call.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public static void onResume(Context context) {
        Log.d("MobclickAgent", "onResume " + context);
    }

    public static void onPause(Context context) {
        Log.d("MobclickAgent", "onPause " + context);
    }
}
