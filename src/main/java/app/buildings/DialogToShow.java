/*
 * Pairs a dialog fragment with the tag it is to be shown under. Equality and hashing combine both
 * fields.
 */
package app.buildings;

import app.worlds.BaseDialogFragment;

public final class DialogToShow {
    public final BaseDialogFragment dialogFragment;
    public final String tag;

    public DialogToShow(BaseDialogFragment dialogFragment, String tag) {
        this.dialogFragment = dialogFragment;
        this.tag = tag;
    }

    public final BaseDialogFragment getDialogFragment() { return this.dialogFragment; }

    public final String getTag() { return this.tag; }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        // Both fields are dereferenced, so a null fragment or tag throws NullPointerException here
        // and in hashCode.
        return obj instanceof DialogToShow && this.dialogFragment.equals(((DialogToShow) obj).dialogFragment) && this.tag.equals(((DialogToShow) obj).tag);
    }

    @Override
    public final int hashCode() {
        // The hash is fragment hash * 31 + tag hash. For example, hashes of 2 and 5 give 67.
        return this.tag.hashCode() + (this.dialogFragment.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "DialogsToShow(dialogFragment=" + this.dialogFragment + ", tag=" + this.tag + ')';
    }
}
