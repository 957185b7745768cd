/*
 * Accepts folders, and files ending in .zip in any letter case, when a folder is listed.
 */
package com.alnofen.fbaapp;

import java.io.File;
import java.io.FileFilter;

/** Accepts folders and ROM files. */
class GameListFileFilter implements FileFilter {
    public boolean accept(File f) {
        return f.isDirectory() || GameHelper.isRomFile(f.getName());
    }
}
