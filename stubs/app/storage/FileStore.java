package app.storage;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Stand-in for the crash reporter's file store helpers (not in the tree). */
public final class FileStore {
    private FileStore() {
    }

    public static List<File> safeList(File[] files) {
        return files == null ? Collections.emptyList() : Arrays.asList(files);
    }
}
