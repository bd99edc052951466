package com.talderex.isometricviewer.engine;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/** What a placement recovery left: its errors and the worlds it could not restore, which the worlds list skips. */
public final class WorldLoadResult {
    public final ArrayList<IOException> errors = new ArrayList<>();
    public final ArrayList<File> failedTargets = new ArrayList<>();

    public boolean shouldSkip(File world) {
        for (File target : failedTargets) {
            if (target.getAbsoluteFile().equals(world.getAbsoluteFile())) return true;
        }
        return false;
    }
}
