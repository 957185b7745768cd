/*
 * Full-screen launcher screen that shows a splash ad in a FrameLayout and then moves on to
 * LargeExDataCopyActivity. Dismissal or a click moves on at once, and a failed ad moves on after a
 * 2000 ms delay. gotoNextActivity finishes this activity so it leaves the back stack. The back key
 * is swallowed, so the user cannot leave during the splash.
 */
package com.ads.ad;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.xiaomi.ad.SplashAd;
import com.xiaomi.ad.SplashAdListener;

public class SplashAdActivity extends Activity {
    private static final String POSITION_ID = APP.getMetaDataValue("SplashID");
    private static Class clazz = com.ads.ad.LargeExDataCopyActivity.class;
    /**
     * Bound to the main looper, so delayed runnables run on the UI thread and may start
     * activities.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mRemoveDefaultPicture = new Runnable() {
        @Override
        public void run() {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("tag", POSITION_ID);
        final FrameLayout container = new FrameLayout(this);
        setContentView(container, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        SplashAd  mSplashAd = new SplashAd(this, container, new SplashAdListener() {
            @Override
            public void onAdPresent() {

                Log.d("tag", "onAdPresent");

                // Runs mRemoveDefaultPicture 500 ms after the ad appears.
                mHandler.postDelayed(mRemoveDefaultPicture, 500);
            }

            @Override
            public void onAdFailed(String message) {

                Log.d("tag", "\u5bee\ufffd\u7746onAdFailed"+message);

                // Waits 2000 ms after a failed request before leaving.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        gotoNextActivity();
                    }
                }, 2000);
            }

            @Override
            public void onAdDismissed() {
                gotoNextActivity();
            }

            @Override
            public void onAdClick() {
                gotoNextActivity();
            }
        });
        mSplashAd.requestAd(POSITION_ID);
    }

    private void gotoNextActivity() {
        Intent intent = new Intent(SplashAdActivity.this, clazz);
        // Sends the VIEW action with the explicit target class; the class alone selects the
        // activity.
        intent.setAction("android.intent.action.VIEW");
        Log.d("message", "\u5bee\ufffd\u7746");
        startActivity(intent);
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes both the down and up events of back; every other key goes
            // through normal dispatch.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}
