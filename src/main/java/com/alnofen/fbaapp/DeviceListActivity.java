/*
 * Shows the bonded Bluetooth devices in one list and, after a scan, the devices reported by
 * discovery in a second list, with both lists sharing one click listener. onCreate fills the
 * paired list at once and registers a single DiscoveryReceiver for the found and finished
 * broadcasts. onDestroy stops any scan and unregisters that receiver. The scan button gets a
 * ScanButtonListener holding this activity, and discoverDevices starts a fresh scan. Without a
 * Bluetooth adapter no scan runs, and the paired list shows only the none-paired text.
 */
package com.alnofen.fbaapp;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import java.util.HashSet;
import java.util.Set;

/** 
 * Lists the paired Bluetooth devices and the devices found by discovery.
 */
public class DeviceListActivity extends Activity {
	
	public 	static String    EXTRA_DEVICE_ADDRESS = "device_address";

	private ArrayAdapter<String> pairedAdapter;
    
    ArrayAdapter<String> newDevicesAdapter;

    private AdapterView.OnItemClickListener itemClickListener = new DeviceClickListener(this);
    
    BluetoothAdapter bluetoothAdapter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(com.example.pp.R.layout.abc_action_bar_decor_overlay);
        // If nothing sets another result, leaving the screen reports RESULT_CANCELED to the
        // caller.
        setResult(Activity.RESULT_CANCELED);

        Button scanButton = (Button) findViewById(R.id.button_scan);
        scanButton.setOnClickListener(new ScanButtonListener(this));

        pairedAdapter = new ArrayAdapter<String>(this, com.example.pp.R.layout.abc_action_bar_home);
        newDevicesAdapter = new ArrayAdapter<String>(this, com.example.pp.R.layout.abc_action_bar_home);

        ListView pairedListView = (ListView) findViewById(androidx.appcompat.R.drawable.abc_control_background_material);
        pairedListView.setAdapter(pairedAdapter);
        pairedListView.setOnItemClickListener(itemClickListener);

        ListView newDevicesListView = (ListView) findViewById(R.id.new_devices);
        newDevicesListView.setAdapter(newDevicesAdapter);
        newDevicesListView.setOnItemClickListener(itemClickListener);

        IntentFilter foundFilter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        this.registerReceiver(discoveryReceiver, foundFilter);

        // One receiver instance is registered under two filters, so it gets both the found and the
        // finished broadcasts, and the single unregisterReceiver in onDestroy drops both
        // registrations.
        IntentFilter finishedFilter = new IntentFilter(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        this.registerReceiver(discoveryReceiver, finishedFilter);

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Without Bluetooth there is no adapter, and so no paired device.
        Set<BluetoothDevice> pairedDevices = bluetoothAdapter != null ? bluetoothAdapter.getBondedDevices() : new HashSet<BluetoothDevice>();

        // Each row reads name, newline, address. With no bonded device the list holds one row of
        // the none_paired text instead, and that row still uses the same click listener.
        if (pairedDevices.size() > 0) {
            findViewById(R.id.title_paired_devices).setVisibility(View.VISIBLE);
            for (BluetoothDevice device : pairedDevices) {
                pairedAdapter.add(device.getName() + "\n" + device.getAddress());
            }
        } else {
            String noDevices = getResources().getText(R.string.none_paired).toString();
            pairedAdapter.add(noDevices);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Discovery belongs to the adapter, not to the activity, so it is cancelled here or it
        // would keep running after the screen is gone.
        if (bluetoothAdapter != null) {
            bluetoothAdapter.cancelDiscovery();
        }
        this.unregisterReceiver(discoveryReceiver);
    }

    final void discoverDevices() {
        if (bluetoothAdapter == null) {
            return;
        }
        setProgressBarIndeterminateVisibility(true);
        setTitle(R.string.scanning);
        findViewById(R.id.title_new_devices).setVisibility(View.VISIBLE);
        // A scan that is already running is cancelled first, so the call below begins a new scan
        // rather than overlapping the old one.
        if (bluetoothAdapter.isDiscovering()) {
            bluetoothAdapter.cancelDiscovery();
        }
        bluetoothAdapter.startDiscovery();
    }
    
    /**
     * Instance field initialisers run during construction, so this receiver already exists when
     * onCreate registers it, even though it is declared last.
     */
    private final BroadcastReceiver discoveryReceiver = new DiscoveryReceiver(this);
}
