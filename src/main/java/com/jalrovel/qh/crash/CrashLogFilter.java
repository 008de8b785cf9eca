/*
 * Accepts only file names ending in ".cr", the suffix CrashHandler gives its crash reports; the
 * directory and owner are ignored.
 */
package com.jalrovel.qh.crash;

import java.io.File;
import java.io.FilenameFilter;

final class CrashLogFilter implements FilenameFilter {
    final CrashHandler owner;

    CrashLogFilter(CrashHandler owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final boolean accept(File dir, String name) {
        return name.endsWith(".cr");
    }
}
