package app.util3;

import android.os.Binder;

/** Stand-in for Play services' callback binder of a queued task (not in the tree): the wrapper it belongs to. */
public final class RemoveTaskImpl extends Binder {
    public final Object owner;

    public RemoveTaskImpl(Object owner) {
        this.owner = owner;
    }
}
