package com.talderex.isometricviewer.Utils.LevelDB;

import java.io.IOException;

/**
 * The world database the libGDX viewer has open (one at a time), as a native LevelDB handle.
 */
public final class DatabaseManager {
    private static final DatabaseManager instance = new DatabaseManager();
    private volatile long dbPointer;

    private DatabaseManager() {
    }

    public static DatabaseManager getInstance() {
        return instance;
    }

    /** Opens the LevelDB folder, closing the one open before. */
    public synchronized void open(String path) throws IOException {
        close();
        dbPointer = nativeOpen(path);
    }

    public boolean isOpen() {
        return dbPointer != 0;
    }

    public long getDbPointer() {
        return dbPointer;
    }

    public synchronized void close() {
        if (dbPointer != 0) {
            nativeClose(dbPointer);
            dbPointer = 0;
        }
    }

    private static native long nativeOpen(String path) throws IOException;

    private static native void nativeClose(long ptr);
}
