/*
 * Shows the options screen built from the option XML resource. The preference framework stores
 * each change in the default shared preferences.
 */
package com.alnofen.fbaapp;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.example.pp.R;

/** Options: PREF_IPS_DETAIL2, kept in the default shared preferences. */
public class OptionAct extends PreferenceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered so that App.onTerminate finishes it too.
        App.getInstance().addActivity(this);
        addPreferencesFromResource(R.xml.option);
    }
}
