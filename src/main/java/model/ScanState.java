package model;

import java.util.ArrayList;

/** One scan of the worlds screen: the worlds found so far and whether the scan is done (kind 0: a worlds scan). */
public final class ScanState {
    public final int kind;
    public ArrayList<app.worlds.WorldEntry> items;
    public boolean finished;

    public ScanState(int kind) {
        this.kind = kind;
    }

    public boolean getWorldsFound() {
        return items != null && !items.isEmpty();
    }
}
