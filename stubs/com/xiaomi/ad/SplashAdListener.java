// Stand-in for the ad service's splash listener type.
package com.xiaomi.ad;

public interface SplashAdListener {
    void onAdPresent();

    void onAdFailed(String message);

    void onAdDismissed();

    void onAdClick();
}
