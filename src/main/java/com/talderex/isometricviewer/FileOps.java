/*
 * Static helpers for world copies: recursive delete and copy of local files, copying a document
 * tree from the storage access framework into a local folder, and choosing a MIME type from a file
 * name. copy and copyFromUri throw IOException on the first failure and leave whatever they had
 * already copied.
 */
package com.talderex.isometricviewer;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;

/**
 * File work of the libGDX viewer: world copies for backups and document types for new files.
 */
final class FileOps {
    private FileOps() {
    }

    /**
     * Uses the text after the last dot, lowercased, so "Photo.PNG" is looked up as "png"; no dot
     * or an unknown extension gives application/octet-stream.
     */
    static String mimeTypeFor(String fileName) {
        int dot = fileName.lastIndexOf('.');
        String type = dot < 0 ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substring(dot + 1).toLowerCase());
        return type != null ? type : "application/octet-stream";
    }

    static void delete(File file) {
        // Children go first because a folder must be empty to delete; listFiles is null for a
        // plain file, which is then deleted alone.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        file.delete();
    }

    static void copy(File from, File to) throws IOException {
        if (from.isDirectory()) {
            // An existing folder at the target is reused.
            if (!to.isDirectory() && !to.mkdirs()) throw new IOException("Can't make " + to);
            String[] names = from.list();
            if (names == null) throw new IOException("Can't list " + from);
            for (String name : names) copy(new File(from, name), new File(to, name));
        } else {
            // Without copy options, Files.copy fails with FileAlreadyExistsException when the
            // target file exists.
            Files.copy(from.toPath(), to.toPath());
        }
    }

    /** Copies the documents under a tree (or a document of a tree) into a folder. */
    static void copyFromUri(ContentResolver resolver, Uri uri, File to, boolean recursive) throws IOException {
        // A tree URI that also names a document has more than two path segments, so that document
        // is the parent; a bare tree URI lists from the tree's root.
        String parentId = uri.getPathSegments().size() > 2
                ? DocumentsContract.getDocumentId(uri) : DocumentsContract.getTreeDocumentId(uri);
        Uri children = DocumentsContract.buildChildDocumentsUriUsingTree(uri, parentId);
        try (Cursor cursor = resolver.query(children, new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID,
                DocumentsContract.Document.COLUMN_DISPLAY_NAME, DocumentsContract.Document.COLUMN_MIME_TYPE},
                null, null, null)) {
            if (cursor == null) throw new IOException("Can't list " + uri);
            while (cursor.moveToNext()) {
                Uri child = DocumentsContract.buildDocumentUriUsingTree(uri, cursor.getString(0));
                File target = new File(to, cursor.getString(1));
                // Subfolders are entered only when recursive; otherwise only the files at this
                // level are copied.
                if (DocumentsContract.Document.MIME_TYPE_DIR.equals(cursor.getString(2))) {
                    // A subfolder whose directory cannot be made is skipped without error.
                    if (recursive && (target.isDirectory() || target.mkdir())) copyFromUri(resolver, child, target, true);
                    continue;
                }
                // FileOutputStream replaces a file already at the target.
                try (InputStream in = resolver.openInputStream(child); OutputStream out = new FileOutputStream(target)) {
                    if (in == null) throw new IOException("Can't read " + child);
                    byte[] buffer = new byte[64 * 1024];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
            }
        }
    }
}
