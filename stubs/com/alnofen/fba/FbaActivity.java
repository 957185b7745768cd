// Stand-in for the native emulator's screen.
package com.alnofen.fba;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.alnofen.fbaapp.GameDetail;

/**
 * Shows the ROM and start mode it was started with and
 * how many IPS patches GameDetail marked; back closes it.
 */
public class FbaActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int patches = 0;
        if (GameDetail.checkedItems != null)
            for (boolean checked : GameDetail.checkedItems)
                if (checked)
                    patches++;
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra("romPath") + "\nstartMode " + getIntent().getIntExtra("startMode", 0)
                + "\npatches " + patches);
        setContentView(text);
    }
}
