package com.alnofen.util;

import android.content.Context;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;

/** Folder listing and creation. */
public class FileHelper {
    /** The entries of dir that filter accepts, folders first, then by name; none when dir is absent. */
    public static File[] listDir(File dir, FileFilter filter) {
        File[] files = dir.listFiles(filter);
        if (files == null)
            return new File[0];
        Arrays.sort(files, new DirFirstComparator());
        return files;
    }

    /** Makes root and the named folders under it. */
    public static void prepareDir(Context context, String root, String[] entries) {
        new File(root).mkdirs();
        for (String entry : entries)
            new File(root, entry).mkdirs();
    }
}
