/*
 * Asks the world service to write one world into a local archive file. It checks that the archive
 * is non-empty, then extracts it into an output folder with progress reported to a
 * SafTransferCounter. It verifies the result and tags the folder with a marker file. On any
 * failure it removes both the folder and the archive and rethrows. On success it deletes the
 * archive and returns the folder.
 */
package com.talderex.isometricviewer.shizuku;

import android.content.Context;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import app.archive.ZipUtils;

import com.talderex.isometricviewer.engine.LongConsumerAdapter;
import com.talderex.isometricviewer.engine.SafTransferCounter;
import com.talderex.isometricviewer.engine.FileOps;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Callable;

/**
 * Copies a world out through the Shizuku service and extracts it (state 0).
 */
public final class WorldArchiveTask implements Callable {
    /**
     * Always 0 from the constructor, and call handles every value through its default branch.
     */
    public final int state;
    public final Object target;
    public final Object context;
    public final Object source;
    public final Object name;
    public final Object extra;
    public final Object helper;

    /**
     * Parameters are stored in an order that does not follow their names. The Context goes into
     * context, the first String (the root path passed to writeWorldArchive) into source, the
     * second String into name, the counter into extra, and the second File into helper.
     */
    public WorldArchiveTask(File target, Context name, String extra, String helper, SafTransferCounter source, File context) {
        this.state = 0;
        this.target = target;
        this.context = name;
        this.source = extra;
        this.name = helper;
        this.extra = source;
        this.helper = context;
    }

    @Override
    public final Object call() throws RemoteException, IOException, InterruptedException {
        switch (this.state) {
            default: {
                File archive = (File) this.target;
                Context context = (Context) this.context;
                String worldFolderName = (String) this.source;
                String safeFolderName = (String) this.name;
                SafTransferCounter result = (SafTransferCounter) this.extra;
                File outputFolder = (File) this.helper;
                try {
                    // Create plus truncate empties any earlier archive at this path. The
                    // try-with-resources block closes the local descriptor before the file is
                    // inspected.
                    try (ParcelFileDescriptor output = ParcelFileDescriptor.open(archive, ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE | ParcelFileDescriptor.MODE_WRITE_ONLY)) {
                        String status = ShizukuWorlds.getService(context).writeWorldArchive(worldFolderName, safeFolderName, output);
                        // Any status other than "ok" becomes the exception message, and a null
                        // status gets a fixed message.
                        if (!"ok".equals(status)) {
                            String message = status == null ? "Shizuku world read failed" : status;
                            throw new IOException(message);
                        }
                    }
                    // Fails when the path is missing, is not a regular file, or has length 0.
                    if (!archive.isFile() || archive.length() <= 0) {
                        throw new IOException("Shizuku returned an empty world archive");
                    }
                    // Cancellation is checked before extraction and again after marking, and an
                    // exception from either check reaches the catch below.
                    result.throwIfCancelled();
                    ZipUtils.extractWithBackup(archive.getAbsolutePath(), outputFolder.getAbsolutePath(), new LongConsumerAdapter(result, 1));
                    FileOps.verifyWorldDirectory(outputFolder);
                    // Marks the extracted folder as a copy taken through Shizuku.
                    File io = new File(outputFolder, ".shizuku-working-copy");
                    // createNewFile returns false when the file already exists. That counts as
                    // failure only when the existing entry is not a regular file, such as a
                    // directory.
                    if (!io.createNewFile() && !io.isFile()) {
                        throw new IOException("Cannot mark Shizuku working copy");
                    }
                    // Refreshes the timestamp even when the marker already existed.
                    io.setLastModified(System.currentTimeMillis());
                    result.throwIfCancelled();
                } catch (Throwable failure) {
                    FileOps.deleteRecursively(outputFolder);
                    archive.delete();
                    throw failure;
                }
                // The archive is only an intermediate, so it is removed on success too.
                archive.delete();
                return outputFolder;
            }
        }
    }
}
