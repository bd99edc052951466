/*
 * Covers the scoped file calls (int results and name lists), ending the activity with a selection,
 * coordinates or an error, messages and dialogs, backup and install progress, database open
 * failures, heap figures, and crash keys and events. IsometricRenderer drives the progress,
 * backup, database and message calls.
 */
package com.talderex.isometricviewer;

import java.io.File;

/**
 * What the libGDX viewer and the native library ask of the activity that hosts them: results,
 * dialogs, progress, backups, events, and file access through the storage access framework.
 */
public interface LauncherCallbacks extends ErrorReporter {
    int renameFileScoped(String path, String newName);

    boolean canAccessScopedStorage();

    int openDescriptorScoped(String path, String options, boolean isDir);

    String[] listFileNames(String path);

    int deleteFileScoped(String fromPath);

    int closeDescriptorScoped(int fd);

    void openYoutube(String videoId);

    void finishWithSelection();

    void cancel();

    void finishWithCoordinates(int bottomY, int topY, int chunksOnY, int chunksOnX, int worldTop);

    void finishWithError(String message);

    void showMessage(String text, int uniqueId);

    void showSavedMessage();

    void showReviewDialog(boolean canFinish);

    File getArrayFile();

    long getStorageStatus();

    /**
     * IsometricRenderer calls this with a task, and the host calls back when the backup is done.
     */
    void startBackup(IsometricRenderer.CompletionCallback callback);

    /**
     * IsometricRenderer sends 0 here to show the dialog, then each percent.
     */
    void onProgress(int percent);

    void hideProgress();

    void onInstalled(long bytesLeft);

    void onWorldTopChanged(int worldTop);

    void onDbOpenedByOtherApp();

    void onDbCorrupted();

    long getNativeHeapSizeMb();

    long getNativeHeapAllocatedMb();

    boolean isClosing();

    void recordException(Exception e);

    void setCustomKey(String key, String value);

    void sendEvent(String key);

    @Override
    default void report(Exception e) {
        recordException(e);
    }
}
