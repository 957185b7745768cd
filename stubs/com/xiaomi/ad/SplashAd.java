// Stand-in for the ad service's splash ad: there is no ad service here, so every request fails.
package com.xiaomi.ad;

import android.app.Activity;
import android.view.ViewGroup;

public class SplashAd {
    private final SplashAdListener listener;

    public SplashAd(Activity activity, ViewGroup container, SplashAdListener listener) {
        this.listener = listener;
    }

    public void requestAd(String positionId) {
        listener.onAdFailed("no ad service for " + positionId);
    }
}
