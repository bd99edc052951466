package worlds;

import android.os.Bundle;

/**
 * What getting a world ready for the editor gave: whether it can be opened, in place (a writable document tree) or
 * as a copy in the app's storage, the folder name to open, and the failure. World editing of a Shizuku world also
 * carries the editor's extras.
 */
public final class WorldOpenResult {
    public final boolean ok;
    public final boolean inPlace;
    public final boolean copied;
    public final String name;
    public final Exception error;
    public Bundle editingExtras;

    public WorldOpenResult(boolean ok, boolean inPlace, boolean copied, String name, Exception error) {
        this.ok = ok;
        this.inPlace = inPlace;
        this.copied = copied;
        this.name = name;
        this.error = error;
    }
}
