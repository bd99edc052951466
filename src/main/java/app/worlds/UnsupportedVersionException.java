/*
 * Checked exception thrown by GameVersions.requireSupported for a version below 0.16.1; it keeps
 * the rejected version and that minimum as strings.
 */
package app.worlds;

import java.io.IOException;

public final class UnsupportedVersionException extends IOException {
    public final String minimumVersion;
    public final String version;
    public UnsupportedVersionException(String version) {
        super("Creating worlds for Minecraft " + version + " is not supported; the oldest verified skeleton is 0.16.1");
        this.version = version;
        this.minimumVersion = "0.16.1";
    }
}
