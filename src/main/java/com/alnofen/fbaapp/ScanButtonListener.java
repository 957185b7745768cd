/*
 * Starts a Bluetooth scan through DeviceListActivity.discoverDevices, then sets the tapped button
 * to GONE, which also frees its space in the layout.
 */
package com.alnofen.fbaapp;

import android.view.View;

/** Starts discovery and hides the scan button. */
class ScanButtonListener implements View.OnClickListener {
    final DeviceListActivity owner;

    ScanButtonListener(DeviceListActivity act) {
        owner = act;
    }

    public void onClick(View v) {
        owner.discoverDevices();
        v.setVisibility(View.GONE);
    }
}
