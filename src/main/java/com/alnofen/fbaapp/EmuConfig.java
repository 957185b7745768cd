package com.alnofen.fbaapp;

import android.content.Context;
import android.os.Environment;
import android.view.KeyEvent;

import java.io.File;

/** Folders and options of the emulator. */
public class EmuConfig {
    public static String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/fba/";
    public static String stateDir = baseDir + "states/";
    /** State slot files are stateFilePrefix + rom + "." + slot. */
    public static String stateFilePrefix = stateDir;
    public static int emuOptions = 0;
    public static boolean hotkeyEnabled = true;
    /** Player 1's gamepad keys: coin, start. */
    public static int[][] keyMap = new int[][]{{KeyEvent.KEYCODE_BUTTON_SELECT, KeyEvent.KEYCODE_BUTTON_START}};

    /** "/x/sf2.zip" gives "sf2". */
    public static String getRomName(String path) {
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /** The folder the core saves states in; made when absent. */
    public static String getSaveDir(Context context) {
        new File(stateDir).mkdirs();
        return stateDir;
    }

    public static String formatRomInfo(int info) {
        return String.valueOf(info);
    }

    public static String getRomExtra(String romPath) {
        File f = new File(romPath);
        return f.isFile() ? f.getName() + ", " + f.length() + " bytes" : "";
    }
}
