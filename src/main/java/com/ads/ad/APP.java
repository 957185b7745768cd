package com.ads.ad;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Application base of the ad layer: starts the ad SDK and serves the manifest's meta-data.
 */
public class APP extends Application {
    private static APP instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ADCode.initApp(this);
    }

    /** The application's meta-data string for key, or null when it is absent. */
    public static String getMetaDataValue(String key) {
        try {
            ApplicationInfo info = instance.getPackageManager()
                    .getApplicationInfo(instance.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            return metaData == null ? null : metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
