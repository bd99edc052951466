/*
 * An IOException with a fixed message that carries a saved version's name and timestamp for the
 * code that catches it.
 */
package com.talderex.isometricviewer.engine;

import java.io.IOException;

public final class SavedVersionChoiceException extends IOException {
    public final long timestamp;
    public final String versionName;

    public SavedVersionChoiceException(String versionName, long timestamp) {
        super("Choose saved world version");
        this.versionName = versionName;
        this.timestamp = timestamp;
    }
}
