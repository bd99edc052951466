package app.stream;

import app.core4.ReaderState;

/** Stand-in for the media player's posted period event (not in the tree): kind 0 the tracks have ended, 1 a format changed. */
public final class ReaderTask implements Runnable {
    private final ReaderState state;
    private final int kind;

    public ReaderTask(ReaderState state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            state.tracksEnded = true;
        } else {
            state.formatChanges++;
        }
    }
}
