/*
 * Receives the Bluetooth discovery broadcasts for DeviceListActivity. Each found device that is
 * not already paired is added to newDevicesAdapter as its name and address on two lines. When
 * discovery finishes, the progress spinner is hidden and the title goes back to the app name.
 */
package com.alnofen.fbaapp;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Lists unpaired devices found by discovery and ends the scan state when discovery finishes. */
class DiscoveryReceiver extends BroadcastReceiver {
    final DeviceListActivity owner;

    DiscoveryReceiver(DeviceListActivity act) {
        owner = act;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                // DeviceClickListener splits on this newline to get the address back.
                owner.newDevicesAdapter.add(device.getName() + "\n" + device.getAddress());
            }
        } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
            owner.setProgressBarIndeterminateVisibility(false);
            owner.setTitle(R.string.app_name);
            // A scan that found nothing leaves a single "none found" row, so the list is not blank
            // once discovery ends.
            if (owner.newDevicesAdapter.getCount() == 0) {
                owner.newDevicesAdapter.add(owner.getResources().getText(R.string.none_found).toString());
            }
        }
    }
}
