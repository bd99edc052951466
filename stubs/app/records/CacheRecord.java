package app.records;

import java.io.File;

/** Stand-in for the image disk cache's entry under a name no jar has (not served under this name): its resource id and file. */
public class CacheRecord {
    public final String id;
    public final File file;

    public CacheRecord(File file, String id) {
        this.file = file;
        this.id = id;
    }
}
