package app.storage;

import java.io.File;
import java.util.List;

/** Stand-in for the crash reporter's file helpers (not in the tree): deletes files and folders with their contents. */
public final class FileIo {
    private FileIo() {
    }

    public static void deleteAll(List<File> files) {
        for (File file : files) {
            File[] children = file.listFiles();
            if (children != null) {
                deleteAll(java.util.Arrays.asList(children));
            }
            file.delete();
        }
    }
}
