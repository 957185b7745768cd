/*
 * Edits combination keys as a 10-row by 6-column grid of toggle images, where each row is a key
 * group and each column a button. The grid state lives in keyChecked and is converted to and from
 * GameHelper.keyMasks and savedKeyMasks through GameHelper.buttonMasks: rows 0-3 map to mask slots
 * 12-15 and rows 4-9 to slots 6-11. onCreate must call initViews before refreshKeyImages, because
 * refreshKeyImages writes to the arrays and images that initViews creates. The button, title and
 * cell listeners all receive this activity, and a touch outside the window closes it.
 */
package com.alnofen.fbaapp;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.pp.R;

/**
 * Combination-key editor dialog.
 * Rows represent the 10 key groups; columns represent buttons 1-6.
 */
public class GameSettingCombiKey extends Activity {

    // Number of key groups (rows) and buttons (columns)
    final int rowCount = 10;
    /**
     * colCount also sets the length of each gridIds row and of both cell drawable arrays, and
     * setRowsVisible reuses it as the count of rows 4-9.
     */
    final int colCount = 6;

    SeekBar keySeekBar;
    CheckBox enableCheck;
    Button confirmButton;
    Button resetButton;
    Button cancelButton;

    ImageView[] keyImages;
    /**
     * keyPressed[row] is true when any cell in that row is checked, and it decides whether the row
     * image comes from onDrawables or offDrawables.
     */
    boolean[] keyPressed;

    /**
     * Set to true only at the end of onCreate, after every view and listener has been set up.
     */
    boolean initialized;

    // 10×6 grid of toggle images and state flags
    ImageView[][] keyGrid = new ImageView[rowCount][colCount];
    /**
     * keyChecked is the editor's working state: refreshKeyImages fills it from the masks and
     * collectKeyMasks turns it back into masks.
     */
    boolean[][] keyChecked = new boolean[rowCount][colCount];

    // ---- Resource IDs ----

    final int[] rowIds = new int[]{
            2131099711, 2131099720, 2131099729, 2131099737, 2131099745,
            androidx.core.R.drawable.notification_bg_normal_pressed, 2131099762,
            androidx.appcompat.R.drawable.tooltip_frame_light, com.bumptech.glide.R.id.text, 2131099786
    };

    /**
     * gridIds[row][col] is the view id of the cell image at that row and column; it must stay 10
     * by 6 to match keyGrid.
     */
    final int[][] gridIds = new int[][]{
            {2131099713, 2131099714, 2131099715, 2131099716, 2131099717, 2131099718},
            {2131099722, 2131099723, 2131099724, 2131099725, 2131099726, 2131099727},
            {2131099730, 2131099731, 2131099732, 2131099733, 2131099734, 2131099735},
            {2131099738, 2131099739, 2131099740, 2131099741, 2131099742, 2131099743},
            {2131099747, androidx.core.R.drawable.notification_action_background,
                    androidx.media.R.drawable.notification_bg, androidx.media.R.drawable.notification_bg_low,
                    androidx.core.R.drawable.notification_bg_low_normal,
                    androidx.core.R.drawable.notification_bg_low_pressed},
            {androidx.media.R.drawable.notification_icon_background,
                    androidx.media.R.drawable.notification_template_icon_bg,
                    androidx.media.R.drawable.notification_template_icon_low_bg,
                    androidx.core.R.drawable.notification_tile_bg,
                    androidx.core.R.drawable.notify_panel_notification_icon_bg, 2131099760},
            {2131099763, com.bumptech.glide.R.id.none, com.bumptech.glide.R.id.normal,
                    com.bumptech.glide.R.id.notification_background, com.bumptech.glide.R.id.notification_main_column,
                    com.bumptech.glide.R.id.notification_main_column_container},
            {com.bumptech.glide.R.id.right_side, com.bumptech.glide.R.id.start, 2131099773,
                    com.bumptech.glide.R.id.tag_transition_group, 2131099775, 2131099776},
            {com.bumptech.glide.R.id.text2, com.bumptech.glide.R.id.time, com.bumptech.glide.R.id.title,
                    com.bumptech.glide.R.id.top, 2131099783, 2131099784},
            {2131099787, 2131099788, 2131099789, 2131099790, 2131099791, 2131099792}
    };

    /**
     * offDrawables and onDrawables are indexed by row and give that row's image for the unused and
     * used states.
     */
    final int[] offDrawables = new int[]{
            R.drawable.abc_ab_stacked_transparent_dark_holo,
            R.drawable.abc_ab_transparent_dark_holo,
            R.drawable.abc_cab_background_bottom_holo_dark,
            R.drawable.abc_cab_background_top_holo_dark,
            R.drawable.abc_ic_clear_search_api_disabled_holo_light,
            R.drawable.abc_ic_ab_back_holo_dark,
            R.drawable.abc_ic_commit_search_api_holo_dark,
            R.drawable.abc_ic_cab_done_holo_dark,
            R.drawable.abc_ic_clear,
            R.drawable.abc_ic_clear_holo_light
    };

    final int[] onDrawables = new int[]{
            R.drawable.abc_ab_stacked_solid_light_holo,
            R.drawable.abc_ab_stacked_transparent_light_holo,
            R.drawable.abc_ab_transparent_light_holo,
            R.drawable.abc_cab_background_bottom_holo_light,
            R.drawable.abc_ic_clear_normal,
            R.drawable.abc_cab_background_top_holo_light,
            R.drawable.abc_ic_clear_search_api_holo_light,
            R.drawable.abc_ic_ab_back_holo_light,
            R.drawable.abc_ic_cab_done_holo_light,
            R.drawable.abc_ic_clear_disabled
    };

    /**
     * The cell drawables are indexed by column only, so every row shows the same picture for a
     * given button.
     */
    final int[] gridOffDrawables = new int[]{
            R.drawable.abc_ic_clear_search_api_disabled_holo_light,
            R.drawable.abc_ic_ab_back_holo_dark,
            R.drawable.abc_ic_commit_search_api_holo_dark,
            R.drawable.abc_ic_cab_done_holo_dark,
            R.drawable.abc_ic_clear,
            R.drawable.abc_ic_clear_holo_light
    };

    final int[] gridOnDrawables = new int[]{
            R.drawable.abc_ic_clear_normal,
            R.drawable.abc_cab_background_top_holo_light,
            R.drawable.abc_ic_clear_search_api_holo_light,
            R.drawable.abc_ic_ab_back_holo_light,
            R.drawable.abc_ic_cab_done_holo_light,
            R.drawable.abc_ic_clear_disabled
    };

    /**
     * One container id per row; setRowsVisible toggles entries 4-9.
     */
    final int[] rowLayoutIds = new int[]{
            androidx.appcompat.R.drawable.abc_scrubber_track_mtrl_alpha,
            androidx.appcompat.R.drawable.abc_tab_indicator_mtrl_alpha,
            2131099728,
            2131099736,
            2131099744,
            androidx.core.R.drawable.notification_bg_normal,
            2131099761,
            androidx.appcompat.R.drawable.tooltip_frame_dark,
            2131099777,
            2131099785
    };

    // ---- Helpers ----

    private boolean isOutsideWindow(Activity activity, MotionEvent event) {
        // The touch point is compared with the decor view's size widened by the window touch slop
        // on each side; for example, with a slop of 16 and a width of 600, x = 610 counts as
        // inside and x = 620 as outside.
        int x = (int) event.getX();
        int y = (int) event.getY();
        int touchSlop = ViewConfiguration.get(activity).getScaledWindowTouchSlop();
        View decorView = activity.getWindow().getDecorView();
        return x < -touchSlop
                || y < -touchSlop
                || x > decorView.getWidth() + touchSlop
                || y > decorView.getHeight() + touchSlop;
    }

    public Drawable loadDrawable(int resId) {
        Drawable d = getResources().getDrawable(resId);
        // Clears any color filter so the image is drawn without a tint.
        d.setColorFilter(null);
        return d;
    }

    /** Reset the GameHelper key masks to their defaults and refresh the grid display. */
    void syncKeyMasks() {
        // Each row writes its slot in both keyMasks and savedKeyMasks so the two copies agree.
        for (int row = 0; row < rowCount; row++) {
            if (row < 4) {
                // Rows 0-3 use slots 12-15 and are cleared
                GameHelper.keyMasks[row + 12] = 0;
                GameHelper.savedKeyMasks[row + 12] = 0;
            } else {
                // Rows 4-9 use slots 6-11 and default to their single button, if present
                int idx = row - 4;
                // Example: with buttonCount 4, rows 4-7 put buttonMasks[0..3] into slots 6-9, and
                // rows 8 and 9 put 0 into slots 10 and 11.
                if (EmuSettings.buttonCount > idx) {
                    GameHelper.keyMasks[idx + 6] = GameHelper.buttonMasks[idx];
                    GameHelper.savedKeyMasks[idx + 6] = GameHelper.buttonMasks[idx];
                } else {
                    GameHelper.keyMasks[idx + 6] = 0;
                    GameHelper.savedKeyMasks[idx + 6] = 0;
                }
            }
        }
        // Redraws from the masks just written, which also rebuilds keyChecked.
        refreshKeyImages();
    }

    void setRowsVisible(boolean visible) {
        for (int i = 0; i < colCount; i++) {
            // Index i + 4 covers rows 4-9, the rows mapped to slots 6-11; this method does not
            // touch rows 0-3.
            LinearLayout ll = (LinearLayout) findViewById(rowLayoutIds[i + 4]);
            if (visible) {
                ll.setVisibility(View.VISIBLE);
            } else {
                ll.setVisibility(View.GONE);
            }
        }
    }

    /** Update the row images and the cell images to reflect the current key-mask state. */
    void refreshKeyImages() {
        for (int row = 0; row < rowCount; row++) {
            // Cleared before scanning so that a row whose mask is now zero shows its off image.
            keyPressed[row] = false;
            int keyMask;
            if (row < 4) {
                keyMask = GameHelper.keyMasks[row + 12];
            } else {
                // row + 6 - 4 equals row + 2, the same slot syncKeyMasks uses: row 4 reads slot 6
                // and row 9 reads slot 11.
                keyMask = GameHelper.keyMasks[row + 6 - 4];
            }
            for (int col = 0; col < colCount; col++) {
                // A cell is checked when its button's bit is set in the row's mask; for example,
                // if buttonMasks[1] is 2 and the slot holds 6, column 1 is checked.
                boolean bit = (GameHelper.buttonMasks[col] & keyMask) != 0;
                keyChecked[row][col] = bit;
            }
        }

        for (int row = 0; row < rowCount; row++) {
            for (int col = 0; col < colCount; col++) {
                if (keyChecked[row][col]) {
                    keyPressed[row] = true;
                }
            }
        }

        for (int row = 0; row < rowCount; row++) {
            if (keyPressed[row]) {
                keyImages[row].setImageDrawable(loadDrawable(onDrawables[row]));
            } else {
                keyImages[row].setImageDrawable(loadDrawable(offDrawables[row]));
            }
        }

        for (int row = 0; row < rowCount; row++) {
            for (int col = 0; col < colCount; col++) {
                if (keyChecked[row][col]) {
                    keyGrid[row][col].setImageDrawable(loadDrawable(gridOnDrawables[col]));
                } else {
                    keyGrid[row][col].setImageDrawable(loadDrawable(gridOffDrawables[col]));
                }
            }
        }
    }

    /** Read the toggle-grid state back into GameHelper key-mask arrays. */
    void collectKeyMasks() {
        for (int row = 0; row < rowCount; row++) {
            // Rebuilds each row's mask by OR-ing the masks of its checked buttons; for example,
            // columns 0 and 2 with button masks 1 and 4 give 5. A row with nothing checked stores
            // 0.
            int mask = 0;
            for (int col = 0; col < colCount; col++) {
                if (keyChecked[row][col]) {
                    mask |= GameHelper.buttonMasks[col];
                }
            }
            // Uses the same row-to-slot mapping as refreshKeyImages and writes both copies, so the
            // saved masks match what the grid shows.
            if (row < 4) {
                GameHelper.keyMasks[row + 12] = mask;
                GameHelper.savedKeyMasks[row + 12] = mask;
            } else {
                GameHelper.keyMasks[row + 6 - 4] = mask;
                GameHelper.savedKeyMasks[row + 6 - 4] = mask;
            }
        }
    }

    void initViews() {
        keyImages = new ImageView[rowCount];
        // keyPressed is allocated here, so refreshKeyImages must not run before initViews.
        keyPressed = new boolean[rowCount];

        for (int i = 0; i < rowCount; i++) {
            keyImages[i] = (ImageView) findViewById(rowIds[i]);
            keyImages[i].setClickable(true);
            if (i > rowCount - 1) {
                keyImages[i].setVisibility(View.GONE);
                findViewById(rowLayoutIds[i]).setVisibility(View.GONE);
            }
        }

        for (int row = 0; row < rowCount; row++) {
            for (int col = 0; col < colCount; col++) {
                keyGrid[row][col] = (ImageView) findViewById(gridIds[row][col]);
                keyGrid[row][col].setClickable(true);
                // Every cell starts unchecked with its off image; refreshKeyImages then sets the
                // real state.
                keyChecked[row][col] = false;
            }
        }

        for (int row = 0; row < rowCount; row++) {
            keyImages[row].setImageDrawable(loadDrawable(offDrawables[row]));
        }

        // A single listener instance is shared by all 60 cells.
        KeyCellClickListener cellClickListener = new KeyCellClickListener(this);
        for (int row = 0; row < rowCount; row++) {
            for (int col = 0; col < colCount; col++) {
                keyGrid[row][col].setImageDrawable(loadDrawable(gridOffDrawables[col]));
                keyGrid[row][col].setOnClickListener(cellClickListener);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getInstance().addActivity(this);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.abc_activity_chooser_view_include);
        this.initViews();
        // Order matters: initViews creates the arrays and images that this call fills from the
        // current masks.
        this.refreshKeyImages();

        keySeekBar = (SeekBar) findViewById(2131099798);
        // The seek bar runs from 0 to 16 and starts at the stored combiKeySpeed.
        keySeekBar.setMax(16);
        keySeekBar.setProgress(EmuSettings.combiKeySpeed);

        enableCheck = (CheckBox) findViewById(2131099799);
        enableCheck.setChecked(EmuSettings.combiKeyEnabled);

        confirmButton = (Button) findViewById(2131099801);
        confirmButton.setOnClickListener(new ConfirmClickListener(this));

        resetButton = (Button) findViewById(2131099802);
        resetButton.setOnClickListener(new ResetClickListener(this));

        cancelButton = (Button) findViewById(2131099803);
        cancelButton.setOnClickListener(new CancelClickListener(this));

        // Rows 4-9 start hidden.
        setRowsVisible(false);
        initialized = true;

        TextView titleView = (TextView) findViewById(2131099793);
        titleView.setOnClickListener(new TextClickListener(this, titleView));

        getWindowManager();
        getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch-down outside the window bounds plus slop closes the editor; in every case the
        // event is still passed to the superclass.
        if (event.getAction() == MotionEvent.ACTION_DOWN && isOutsideWindow(this, event)) {
            finish();
            return super.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }
}
