/*
 * Bundles a Context, an ArchiveStore and a shared AtomicBoolean cancellation flag so they can be
 * passed around together.
 */
package app.buildings;

import android.content.Context;

import app.archive.ArchiveStore;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ImportState {
    public final Context context;
    public final ArchiveStore store;
    public final AtomicBoolean cancelled;

    public ImportState(Context context, ArchiveStore store, AtomicBoolean cancelled) {
        this.context = context;
        this.store = store;
        this.cancelled = cancelled;
    }
}
