// Stand-in for the host engine's helper: puts the view on screen as the activity's content.
package com.ttgames;

import android.app.Activity;
import android.view.View;

public class UnityTools {
    public static void setContentView(Activity activity, View view) {
        activity.setContentView(view);
    }
}
