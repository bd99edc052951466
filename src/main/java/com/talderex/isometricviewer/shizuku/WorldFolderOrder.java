/*
 * Ranks a folder by its lowercased name: games 0, com.mojang 1, any name containing minecraft or
 * world 2, and everything else 3.
 */
package com.talderex.isometricviewer.shizuku;

import java.io.File;
import java.util.Locale;
import java.util.function.ToIntFunction;

public final class WorldFolderOrder implements ToIntFunction<File> {

    @Override
    public final int applyAsInt(File folder) {
        String name = folder.getName().toLowerCase(Locale.US);
        if ("games".equals(name)) return 0;
        if ("com.mojang".equals(name)) return 1;
        if (name.contains("minecraft") || name.contains("world")) return 2;
        return 3;
    }
}
