// Stand-in for the native emulator's screen.
package com.alnofen.fba;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.alnofen.fbaapp.DeviceListActivity;
import com.alnofen.fbaapp.GameCheat;
import com.alnofen.fbaapp.GameDetail;
import com.alnofen.fbaapp.GameSettingCombiKey;

/**
 * Shows the ROM and start mode it was started with and
 * how many IPS patches GameDetail marked; back closes it.
 * Its menu opens cheats, combination keys and the gamepad picker; a picked device's address is shown.
 */
public class FbaActivity extends Activity {
    static final Class<?>[] MENU_SCREENS = {GameCheat.class, GameSettingCombiKey.class, DeviceListActivity.class};
    TextView text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int patches = 0;
        if (GameDetail.checkedItems != null)
            for (boolean checked : GameDetail.checkedItems)
                if (checked)
                    patches++;
        text = new TextView(this);
        text.setText(getIntent().getStringExtra("romPath") + "\nstartMode " + getIntent().getIntExtra("startMode", 0)
                + "\npatches " + patches);
        setContentView(text);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(0, 0, 0, "Cheats");
        menu.add(0, 1, 1, "Combination keys");
        menu.add(0, 2, 2, "Gamepad");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        startActivityForResult(new Intent(this, MENU_SCREENS[item.getItemId()]), item.getItemId());
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2 && resultCode == RESULT_OK)
            text.append("\ndevice " + data.getStringExtra(DeviceListActivity.EXTRA_DEVICE_ADDRESS));
    }
}
