/*
 * Enum of save outcomes where only SAVED has its saved flag true.
 */
package app.buildings;

public enum SaveResult {
    SAVED(true),
    ALREADY_SAVED(false);

    public final boolean saved;

    SaveResult(boolean saved) {
        this.saved = saved;
    }
}
