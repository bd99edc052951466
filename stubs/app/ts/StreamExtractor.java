package app.ts;

import android.util.SparseArray;

/** Stand-in for the media player's transport stream extractor (not in the tree): its section readers by PID. */
public final class StreamExtractor {
    public final SparseArray readers = new SparseArray();
    public int remainingPmtCount;
    public int mode;
}
