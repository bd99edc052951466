/*
 * Holds a SelectionMode and derives storage keys for editor hints from it. operations and remove
 * map to fixed keys, select to a key built from the mode's key, and any other name to a key built
 * from that name. Equality and hash depend only on the mode.
 */
package com.talderex.isometricviewer.engine;

public final class EditorSelection {
    public final SelectionMode mode;

    public EditorSelection(SelectionMode selectionMode) {
        // A null mode throws NullPointerException here, so mode is never null afterwards.
        selectionMode.getClass();
        this.mode = selectionMode;
    }

    // Maps a hint name to its stored key.
    public final String keyFor(String str) {
        if (str.equals("operations")) {
            return "editor_operations_v1";
        }
        if (str.equals("remove")) {
            return "editor_remove_column_v1";
        }
        if (str.equals("select")) {
            return androidx.fragment.app.p1_2.g("editor_select_", this.mode.key, "_v2");
        }
        return androidx.fragment.app.p1_2.g("editor_", str, "_v2");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EditorSelection)) {
            return false;
        }
        return this.mode == ((EditorSelection) obj).mode;
    }

    @Override
    public final int hashCode() {
        return this.mode.hashCode();
    }

    @Override
    public final String toString() {
        return "EditorHintContext(mode=" + this.mode + ")";
    }
}
