package com.talderex.isometricviewer.shizuku;

import java.io.File;
import java.util.ArrayList;

/** What WorldFinder.searchWorldRoots found: the worlds folders, the folders it visited, and whether a known path answered. */
public final class WorldRootSearch {
    public final ArrayList<File> roots = new ArrayList<>();
    public int visited;
    public boolean knownPath;
}
