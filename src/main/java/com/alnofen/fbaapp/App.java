/*
 * Extends the ad layer's Application. It keeps itself as a static instance and records each
 * activity passed to addActivity. In onTerminate it finishes all of those activities and empties
 * the list.
 */
package com.alnofen.fbaapp;

import android.app.Activity;

import com.ads.ad.APP;

import java.util.ArrayList;
import java.util.List;

/**
 * The running application: records each screen so that Quit can close them all.
 */
public class App extends APP {
    private static App instance;
    private final List<Activity> activities = new ArrayList<Activity>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    /**
     * Null until onCreate has run. Activities call this from their own onCreate to register
     * themselves.
     */
    public static App getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    @Override
    public void onTerminate() {
        for (Activity activity : activities) {
            activity.finish();
        }
        activities.clear();
        super.onTerminate();
    }
}
