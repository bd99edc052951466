/*
 * Imports a world archive from a picked content URI in two stages run by the same Callable. The
 * mode 0 instance creates a SafFileOpener and runs a nested mode 1 instance through TaskRunner,
 * sharing that opener and its openGuard counter. It then reports success or one of several failure
 * paths on the UI thread. The mode 1 instance spools the stream into a cache zip, unpacks it under
 * tempWorlds, hands the folder to FileOps.importArchiveWorld and returns it, deleting the spooled
 * zip on every exit.
 */
package com.talderex.isometricviewer.engine;

import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

import app.archive.ToastHelper;
import app.archive.ZipUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Callable;

/**
 * Mode 0 runs the import in the background and reports the result on the UI thread;
 * mode 1 copies the picked world archive into the cache and unpacks it.
 */
public final class JaldeVoTask implements Callable {

    public final int mode;
    public final Uri uri;
    public final AppCompatActivity activity;
    public final boolean replaceExisting;
    public final String worldName;
    /**
     * Holds a FilePickerCallback in mode 0 and the shared SafFileOpener in mode 1; each branch
     * casts it to match.
     */
    public final Object callback;

    public JaldeVoTask(Uri uri, AppCompatActivity activity, boolean replaceExisting, String worldName, Object callback, int mode) {
        this.mode = mode;
        this.uri = uri;
        this.activity = activity;
        this.replaceExisting = replaceExisting;
        this.worldName = worldName;
        this.callback = callback;
    }

    @Override
    public Object call() throws Exception {
        switch (mode) {
            case 0: {
                FilePickerCallback importCallback = (FilePickerCallback) callback;
                File importedWorld = null;
                try {
                    SafFileOpener opener = new SafFileOpener();
                    // Blocks until the nested mode 1 task returns its unpack folder. The runner
                    // gets the same openGuard that the copy loop polls, plus opener::cancel.
                    importedWorld = (File) TaskRunner.run(
                        new JaldeVoTask(uri, activity, replaceExisting, worldName, opener, 1),
                        new RunnerOption(1), opener.openGuard, new RunnerCallback(0), opener::cancel
                    );
                    // Success is posted to the UI thread and skipped once the activity is
                    // finishing or destroyed.
                    activity.runOnUiThread(() -> { if (!activity.isDestroyed() && !activity.isFinishing()) importCallback.onStop(activity); });
                } catch (Exception ex) {
                    FileOps.deleteRecursively(importedWorld);
                    // A MissingLevelDatException is routed back to onFilePicked with the archive
                    // path it carries, not shown as an error.
                    if (ex instanceof MissingLevelDatException) {
                        activity.runOnUiThread(() -> { if (!activity.isDestroyed() && !activity.isFinishing()) importCallback.onFilePicked(uri, ((MissingLevelDatException) ex).archivePath); });
                    } else {
                        activity.runOnUiThread(() -> {
                            if (activity.isDestroyed() || activity.isFinishing()) return;
                            // ErrorException carries a code for onResult, for example 1 from a
                            // corrupt archive; any other failure is classified by WorldReadFailure
                            // for onStartWith.
                            if (ex instanceof ErrorException) importCallback.onResult(activity, ((ErrorException) ex).errorCode);
                            else importCallback.onStartWith(activity, WorldReadFailure.classify(ex));
                        });
                        // Only failures that are not ErrorException also go to onError, and this
                        // call is made on the current thread.
                        if (!(ex instanceof ErrorException)) {
                            importCallback.onError(ex);
                        }
                    }
                }
                // Failures are reported through the callback, so this branch returns TRUE even
                // after an error.
                return Boolean.TRUE;
            }
            default: {
                SafFileOpener opener = (SafFileOpener) callback;
                File unpackFolder = null;
                File tempUnpack = null;
                // Each import unpacks into its own randomly named folder under tempWorlds in the
                // external files directory.
                File worldsImportDir = new File(activity.getExternalFilesDir(null), "tempWorlds");
                InputStream rawInput = null;
                boolean imported = false;
                try {
                    // Creating the directory up front makes a storage problem surface as an
                    // IOException before any data is read.
                    if (!worldsImportDir.exists() && !worldsImportDir.mkdirs()) {
                        throw new IOException("Cannot create worlds import dir " + worldsImportDir.getAbsolutePath());
                    }
                    rawInput = opener.openInputStream(activity.getContentResolver(), uri);
                    SafTransferCounter progress = opener.openGuard;
                    // A null stream from the opener becomes an IOException, so nothing below
                    // handles null.
                    if (rawInput == null) {
                        throw new IOException("Cannot open world import stream");
                    }
                    // getExternalCacheDir returns null when shared storage is unavailable, so the
                    // internal cache is used instead; free space is measured on whichever root is
                    // chosen.
                    File cacheRoot = activity.getExternalCacheDir();
                    if (cacheRoot == null) {
                        cacheRoot = activity.getCacheDir();
                    }
                    // The archive is spooled to a file because extractWithBackup takes a path, not
                    // a stream; the random suffix keeps concurrent imports apart.
                    tempUnpack = new File(cacheRoot, "mcworld-import-" + ZipUtils.randomAlphanumeric(8) + ".zip");
                    try (FileOutputStream spool = new FileOutputStream(tempUnpack)) {
                        byte[] buffer = new byte[1024 * 128];
                        // Starts at the threshold so free space is checked before the first write
                        long bytesSinceSpaceCheck = 4L * 1024 * 1024;
                        int read;
                        while ((read = rawInput.read(buffer)) != -1) {
                            // Polled once per chunk, so a cancel takes effect within one 128 KiB
                            // read and the finally block removes the partial zip.
                            progress.throwIfCancelled();
                            // read(byte[]) on a non-empty buffer blocks until at least one byte or
                            // end of stream, so 0 means the source makes no progress and would
                            // spin this loop forever.
                            if (read == 0)
                                throw new IOException("world_read_no_progress");
                            // With full 128 KiB reads the counter reaches 4,194,304 after 32
                            // writes, so free space is checked again on the 33rd iteration.
                            if (bytesSinceSpaceCheck >= 4L * 1024 * 1024) {
                                long usableSpace = cacheRoot.getUsableSpace();
                                // A result of 0 means the size is unknown and does not abort;
                                // otherwise less than 64 MiB free stops the import.
                                if (usableSpace > 0 && usableSpace < 64L * 1024 * 1024)
                                    throw new IOException("Not enough storage space to import the world");
                                bytesSinceSpaceCheck = 0;
                            }
                            spool.write(buffer, 0, read);
                            bytesSinceSpaceCheck += read;
                            // Each written chunk is reported to the shared counter; the extraction
                            // below reports through the same method.
                            progress.recordRead(read, false);
                        }
                        spool.flush();
                        // sync forces the spooled bytes to storage before the file is reopened by
                        // path for extraction.
                        spool.getFD().sync();
                    }
                    rawInput.close();
                    // Nulling the variable tells the finally block the stream is already closed.
                    rawInput = null;

                    unpackFolder = new File(worldsImportDir, "IMPORTED-" + ZipUtils.randomAlphanumeric(8));
                    try {
                        ZipUtils.extractWithBackup(
                            tempUnpack.getAbsolutePath(),
                            unpackFolder.getAbsolutePath(),
                            read -> progress.recordRead(read, false)
                        );
                    } catch (Exception ex) {
                        // Corrupt-archive IOExceptions become ErrorException code 1, which mode 0
                        // passes to onResult; every other failure is rethrown unchanged.
                        if (ex instanceof IOException && FileOps.isCorruptArchiveError((IOException) ex))
                            throw new ErrorException(1, ex.getMessage());
                        throw ex;
                    }
                    // Receives the unpacked folder, the replace flag, a name read from the URI and
                    // the worldName field.
                    FileOps.importArchiveWorld(
                        unpackFolder, replaceExisting, activity,
                        FileOps.getWorldNameFromUri(activity.getContentResolver(), uri), worldName
                    );
                    // A cancel that arrives during the import still fails the call, so the unpack
                    // folder is deleted.
                    progress.throwIfCancelled();

                    // Set as the last step, so any exception above leaves it false.
                    imported = true;
                    return unpackFolder;
                } finally {
                    // The unpacked world is kept only when the import succeeded
                    if (!imported) {
                        FileOps.deleteRecursively(unpackFolder);
                    }
                    // The spooled zip is temporary in every outcome.
                    FileOps.deleteRecursively(tempUnpack);
                    if (rawInput != null) {
                        try {
                            rawInput.close();
                        } catch (IOException closeError) {
                            // A close failure is reported, not thrown, so it cannot replace an
                            // exception that is already propagating.
                            ToastHelper.report(closeError);
                        }
                    }
                }
            }
        }
    }
}
