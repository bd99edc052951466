package com.talderex.isometricviewer.engine;

import java.io.File;
import java.io.FileFilter;

/** The previous copies that an interrupted swap left beside a world or database: "<name>.previous-<id>". */
public final class BackupNameFilter implements FileFilter {
    private final String prefix;

    public BackupNameFilter(File target) {
        this.prefix = target.getName() + ".previous-";
    }

    @Override
    public boolean accept(File file) {
        return file.isDirectory() && file.getName().startsWith(prefix);
    }
}
