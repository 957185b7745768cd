// Stand-in for the sign-in service, which can't be had here: it signs nobody in.
package com.sjk;

import android.app.Activity;

public class MiUtils {
    public static boolean login(Activity activity) {
        return false;
    }
}
