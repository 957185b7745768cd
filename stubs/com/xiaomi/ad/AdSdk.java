// Stand-in for the ad service's SDK entry point, which can't be had here: it only records the app id.
package com.xiaomi.ad;

import android.content.Context;

public class AdSdk {
    private static String appId;

    public static void initialize(Context context, String id) {
        appId = id;
    }
}
