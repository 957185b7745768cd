// Stand-in for the ad service's interstitial ads: there is no ad service here, so none is ever ready.
package com.xiaomi.ad;

public class Interstitial {
    public static class InterstitialAd {
        public boolean isReady() {
            return false;
        }

        public void show() {
        }
    }
}
