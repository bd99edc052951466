package app.staging;

import java.io.File;
import java.io.IOException;

/**
 * A folder where a world or database is swapped for a staged copy: names resolve to canonical children, syncer
 * makes a copy durable and validator checks one before it is used.
 */
public final class WorldStagingStore {
    /** A check or action on a folder of the store. */
    public interface Op {
        void apply(File file) throws IOException;
    }

    public final File directory;
    public final Op syncer;
    public final Op validator;
    /** The name under which the replaced copy is removed, once chosen. */
    public Object obsoleteName;

    public WorldStagingStore(File directory, Op syncer, Op validator) {
        this.directory = directory;
        this.syncer = syncer;
        this.validator = validator;
    }

    public File resolve(String name) throws IOException {
        return new File(directory, name).getCanonicalFile();
    }
}
