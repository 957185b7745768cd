package com.alnofen.fbaapp;

import android.content.Context;
import android.os.Environment;
import android.preference.PreferenceManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** Shared state of the game list and the key settings. */
public class GameHelper {
    /** The ROM root, where the game list starts. */
    public static String rootDir;
    /** Where listcn.txt is. */
    public static String dataDir;
    /** Lowercased ROM name of each game with saved states. */
    public static Map<String, GameEntry> gameMap = new HashMap<String, GameEntry>();

    /** A bit per button, indexed by button number. */
    public static int[] buttonMasks = new int[]{0x1, 0x2, 0x4, 0x8, 0x10, 0x20};
    /** Slots 6-11: keys that press buttonMasks[0-5] by default; slots 12-15: combination keys. */
    public static int[] keyMasks = new int[16];
    public static int[] savedKeyMasks = new int[16];

    static {
        for (int i = 0; i < EmuSettings.buttonCount; i++) {
            keyMasks[i + 6] = buttonMasks[i];
            savedKeyMasks[i + 6] = buttonMasks[i];
        }
    }

    /** Sets the folders, and the list's folder to the remembered one (the ROM root at first). */
    public static void init(GameListAct act) {
        rootDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/cjroms/";
        dataDir = EmuConfig.baseDir;
        act.currentPath = PreferenceManager.getDefaultSharedPreferences(act).getString("currentDir", rootDir);
    }

    public static void setCurrentDir(Context context, String path) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("currentDir", path).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, defValue);
    }

    public static boolean isRomFile(String path) {
        return path.toLowerCase().endsWith(".zip");
    }

    public static String getRomName(String path) {
        return EmuConfig.getRomName(path);
    }

    /** Rebuilds gameMap from the state files (<rom>.<slot>) in EmuConfig.stateDir. */
    public static void refresh(Context context) {
        Map<String, GameEntry> map = new HashMap<String, GameEntry>();
        File[] files = new File(EmuConfig.stateDir).listFiles();
        if (files != null)
            for (File f : files) {
                String name = f.getName();
                if (name.matches(".+\\.\\d+")) {
                    String rom = name.substring(0, name.lastIndexOf('.'));
                    map.put(rom.toLowerCase(), new GameEntry(rom));
                }
            }
        gameMap = map;
    }
}
