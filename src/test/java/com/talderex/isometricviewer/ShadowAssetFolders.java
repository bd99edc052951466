package com.talderex.isometricviewer;

import android.content.res.AssetManager;

import java.io.IOException;
import java.util.LinkedHashSet;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

/**
 * Robolectric lists an asset folder with every file below it ("db/CURRENT"); a device lists the folder's own
 * entries ("db"), which is what the app's asset copy (FileOps.copyAssetDirectory: the world skeleton) walks.
 */
@Implements(AssetManager.class)
public class ShadowAssetFolders extends ShadowArscAssetManager14 {
    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        String[] entries = ShadowArscAssetManager14.nativeList(ptr, path);
        if (entries == null) return null;
        LinkedHashSet<String> names = new LinkedHashSet<>();
        for (String entry : entries) names.add(entry.contains("/") ? entry.substring(0, entry.indexOf('/')) : entry);
        return names.toArray(new String[0]);
    }
}
