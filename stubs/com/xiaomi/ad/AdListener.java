// Stand-in for the ad service's listener type for interstitial ads.
package com.xiaomi.ad;

import android.view.View;

import com.xiaomi.ad.common.pojo.AdError;
import com.xiaomi.ad.common.pojo.AdEvent;

public interface AdListener {
    void onViewCreated(View view);

    void onAdLoaded();

    void onAdEvent(AdEvent adEvent);

    void onAdError(AdError error);
}
