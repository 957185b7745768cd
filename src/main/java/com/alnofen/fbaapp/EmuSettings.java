package com.alnofen.fbaapp;

/** Emulator settings that the combination-key editor reads and stores. */
public class EmuSettings {
    public static int buttonCount = 6;
    /** 0 to 16. */
    public static int combiKeySpeed = 8;
    public static boolean combiKeyEnabled = true;
}
