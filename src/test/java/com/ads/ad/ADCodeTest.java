/*
 * Checks that the ad placement ids come back as the expected strings, and that resuming and
 * pausing leave log lines under the analytics tag, the pause line naming the activity.
 */
package com.ads.ad;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ADCodeTest {

    @Test
    public void placementsComeFromMetaDataAndAnalyticsCallsReachTheService() {
        assertEquals("splash-placement", APP.getMetaDataValue("SplashID"));
        assertEquals("interstitial-placement", ADCode.interstitialPlacementID);
        Activity screen = Robolectric.buildActivity(Activity.class).get();
        ADCode.initView(screen);
        ADCode.onResume();
        ADCode.onPause();
        // Exactly two lines are expected, and the second comes from onPause.
        assertEquals(2, ShadowLog.getLogsForTag("MobclickAgent").size());
        assertEquals("onPause " + screen, ShadowLog.getLogsForTag("MobclickAgent").get(1).msg);
    }
}
