/*
 * Maintains one offline catalog file so that a failed write cannot leave bad content in place.
 * replaceContents validates the new JSON, validates the current file and backs it up, then calls
 * write. write puts the content in a temp file, syncs it to disk, reads and validates it back, and
 * only then renames it over the target. The validator runs on every string read or written, and an
 * exception from it aborts that step.
 */
package app.buildings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import kotlin.io.CloseableKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.Charsets;

/**
 * Writes one offline catalog file safely: the current file is validated and copied to a synced
 * backup, and new content is validated, written to a synced temp file, validated again and
 * renamed into place.
 */
public final class OfflineCatalogFile {
    public final File file;
    public final Function1 validator;
    /**
     * Both helper files sit in the same directory as file, so the final rename stays within one
     * directory.
     */
    public final File backupFile;
    public final File tempFile;

    public OfflineCatalogFile(File file, Function1 validator) {
        this.file = file;
        this.validator = validator;
        backupFile = new File(file.getParentFile(), androidx.fragment.app.p1_2.j(file.getName(), ".previous"));
        tempFile = new File(file.getParentFile(), androidx.fragment.app.p1_2.j(file.getName(), ".tmp"));
    }

    public void write(String json) throws IOException {
        File tmp = tempFile;
        // Validation happens before any file is opened, so rejected content leaves the disk
        // untouched.
        validator.invoke(json);
        FileOutputStream output;
        try {
            output = new FileOutputStream(tmp);
        } catch (Throwable th) {
            tmp.delete();
            throw th;
        }
        try {
            byte[] bytes = json.getBytes(Charsets.UTF_8);
            bytes.getClass();
            output.write(bytes);
            output.flush();
            // Syncing the descriptor forces the bytes to storage before the rename makes them the
            // live file.
            output.getFD().sync();
        } catch (Throwable th) {
            try {
                CloseableKt.closeFinally(output, th);
                throw th;
            } catch (Throwable error) {
                tmp.delete();
                throw error;
            }
        }
        try {
            CloseableKt.closeFinally(output, null);
            // Reads the temp file back and validates it again, which catches content that did not
            // reach disk as written.
            read(tmp);
            if (!tmp.renameTo(file)) {
                throw new IOException("Cannot install offline catalog");
            }
        } catch (Throwable th) {
            tmp.delete();
            throw th;
        }
        // Removes the temp file after the rename; every failure path above deletes it as well.
        tmp.delete();
    }

    public String read(File file) {
        String result = FilesKt.readText(file, Charsets.UTF_8);
        validator.invoke(result);
        return result;
    }

    public void replaceContents(String json) throws IOException {
        json.getClass();
        validator.invoke(json);
        File current = file;
        if (current.exists()) {
            // Validating the current file before copying means a bad current file aborts the
            // replace and is never copied as the backup.
            read(current);
            File backup = backupFile;
            FilesKt.copyTo(current, backup, true, 8192);
            // Opening the backup in append mode writes nothing; it only provides a descriptor for
            // syncing the copied bytes.
            try (FileOutputStream output = new FileOutputStream(backup, true)) {
                output.getFD().sync();
            }
        }
        write(json);
    }
}
