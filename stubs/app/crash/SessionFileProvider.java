package app.crash;

import java.io.File;

import app.meta.ValueMeta;

/** Stand-in for the crash reporter's native session files (not in the tree). */
public interface SessionFileProvider {
    File getSessionFile();

    File getDeviceFile();

    ValueMeta getNativeMeta();

    File getMinidumpFile();

    File getMetadataFile();

    File getAppFile();

    File getOsFile();
}
