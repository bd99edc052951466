package nativeload;

import java.io.File;

/** Stand-in for a native loader library internal under a name no jar has (not served, not rebuilt): the version of the library sources, raised when the app's package path changes. */
public final class SourcesState {
    public int version;
    private String sourceDir;

    /** Whether the package at sourceDir is a new one (then the version is raised). */
    public synchronized boolean checkSourceDir(String sourceDir) {
        if (sourceDir == null || !new File(sourceDir).exists() || sourceDir.equals(this.sourceDir)) {
            return false;
        }
        this.sourceDir = sourceDir;
        version++;
        return true;
    }
}
