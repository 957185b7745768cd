// Stand-in for the banner ad service, which can't be had here: it shows no banner.
package cn.waps;

import android.content.Context;
import android.widget.LinearLayout;

public class AppConnect {
    private static AppConnect instance;

    public static AppConnect getInstance(Context context) {
        if (instance == null) {
            instance = new AppConnect();
        }
        return instance;
    }

    public void showBannerAd(Context context, LinearLayout layout) {
    }
}
