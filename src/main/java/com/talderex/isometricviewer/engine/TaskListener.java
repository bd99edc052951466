package com.talderex.isometricviewer.engine;

import java.util.ArrayList;

/** What a scan of an unpacked archive found: whole worlds, bare databases, and why others were refused. */
public final class TaskListener {
    public final ArrayList<BackupCandidate> worlds = new ArrayList<>();
    public final ArrayList<BackupCandidate> databases = new ArrayList<>();
    public boolean incomplete;
    public boolean levelDatUnreadable;
    public boolean hasLevelDat;
    public boolean dbMissing;
    public boolean tooDeep;
}
