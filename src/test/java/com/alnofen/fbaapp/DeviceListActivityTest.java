/*
 * Checks the device picker against Robolectric's Bluetooth shadows. start seeds the bonded set and
 * then sets up the activity. dev names each device "N" plus the last character of its address.
 * send broadcasts an intent and runs the main looper so the activity's receiver sees it. The tests
 * cover picking a paired device, having no Bluetooth support, and a scan that lists the devices it
 * finds.
 */
package com.alnofen.fbaapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.*;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class DeviceListActivityTest {
    static BluetoothDevice dev(String address) {
        BluetoothDevice d = ShadowBluetoothDevice.newInstance(address);
        // charAt(16) is the last character of a 17-character address, so "00:11:22:33:44:51" is
        // named "N1".
        shadowOf(d).setName("N" + address.charAt(16));
        return d;
    }

    static DeviceListActivity start(BluetoothDevice... paired) {
        // Set before setup, so the bonded devices are in place when the activity is created.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(new HashSet<>(Arrays.asList(paired)));
        return Robolectric.setupActivity(DeviceListActivity.class);
    }

    static void send(Activity a, Intent i) {
        a.sendBroadcast(i);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listsPairedAndPickingOneReturnsItsAddress() {
        DeviceListActivity a = start(dev("00:11:22:33:44:51"), dev("00:11:22:33:44:52"));
        ListView lv = a.findViewById(R.drawable.abc_control_background_material);
        assertEquals(2, lv.getCount());
        String picked = (String) lv.getItemAtPosition(1);
        shadowOf(lv).performItemClick(1);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // Items read "name\naddress"; substring(3) drops the two-character name and its newline,
        // leaving the address.
        assertEquals(picked.substring(3), shadowOf(a).getResultIntent().getStringExtra("device_address"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void withoutBluetoothShowsPlaceholderAndScanStartsNothing() {
        // With Bluetooth unsupported, tapping scan must leave the title as the app name.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        DeviceListActivity a = Robolectric.setupActivity(DeviceListActivity.class);
        ListView p = a.findViewById(R.drawable.abc_control_background_material);
        assertEquals(a.getString(R.string.none_paired), p.getItemAtPosition(0));
        a.findViewById(R.id.button_scan).performClick();
        assertEquals(a.getString(R.string.app_name), a.getTitle().toString());
    }

    @Test
    public void nonePairedShowsPlaceholderAndScanListsUnpairedFound() {
        DeviceListActivity a = start();
        ListView p = a.findViewById(R.drawable.abc_control_background_material);
        assertEquals(a.getString(R.string.none_paired), p.getItemAtPosition(0));
        View scan = a.findViewById(R.id.button_scan);
        scan.performClick();
        assertEquals(View.GONE, scan.getVisibility());
        assertTrue(a.bluetoothAdapter.isDiscovering());
        assertEquals(a.getString(R.string.scanning), a.getTitle().toString());
        BluetoothDevice old = dev("0A:0B:0C:0D:0E:03");
        // The third device is marked bonded, so the found list must skip it and hold only the
        // other two.
        shadowOf(old).setBondState(BluetoothDevice.BOND_BONDED);
        for (BluetoothDevice d : new BluetoothDevice[] {dev("0A:0B:0C:0D:0E:01"), dev("0A:0B:0C:0D:0E:02"), old}) {
            send(a, new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, d));
        }
        // When discovery finishes the title must return to the app name, as checked below.
        send(a, new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        ListView lv = a.findViewById(R.id.new_devices);
        assertEquals(2, lv.getCount());
        assertEquals("N2\n0A:0B:0C:0D:0E:02", lv.getItemAtPosition(1));
        assertEquals(a.getString(R.string.app_name), a.getTitle().toString());
    }
}
