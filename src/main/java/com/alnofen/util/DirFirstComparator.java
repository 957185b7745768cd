/*
 * Orders files with folders before other files, and by name, ignoring case, within each group.
 */
package com.alnofen.util;

import java.io.File;
import java.util.Comparator;

/** Folders first, then by name. */
class DirFirstComparator implements Comparator<File> {
    public int compare(File a, File b) {
        if (a.isDirectory() != b.isDirectory())
            return a.isDirectory() ? -1 : 1;
        return a.getName().compareToIgnoreCase(b.getName());
    }
}
