package app.storage;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Stand-in for the crash reporter's file store (not in the tree): its session, report, priority report and native report folders, and a null-safe file list. */
public final class FileStore {
    public File sessionDir;
    public File reportDir;
    public File priorityDir;
    public File nativeDir;

    public static List<File> safeList(File[] files) {
        return files == null ? Collections.emptyList() : Arrays.asList(files);
    }
}
