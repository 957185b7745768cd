/*
 * Handles a tap in the device list. It stops discovery, takes the address from the row's text and
 * returns it as the activity's OK result.
 */
package com.alnofen.fbaapp;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** Returns the tapped device's address to the caller. */
class DeviceClickListener implements AdapterView.OnItemClickListener {
    final DeviceListActivity owner;

    DeviceClickListener(DeviceListActivity act) {
        owner = act;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        owner.bluetoothAdapter.cancelDiscovery();
        String info = parent.getItemAtPosition(position).toString();
        // Rows are a name, a newline and an address, as DiscoveryReceiver adds them. For example,
        // "Pad\n00:11:22:33:44:55" gives the text after the last newline. A row with no newline
        // makes lastIndexOf return -1, so the whole row is taken.
        String address = info.substring(info.lastIndexOf('\n') + 1);
        Intent intent = new Intent();
        intent.putExtra(DeviceListActivity.EXTRA_DEVICE_ADDRESS, address);
        owner.setResult(Activity.RESULT_OK, intent);
        owner.finish();
    }
}
