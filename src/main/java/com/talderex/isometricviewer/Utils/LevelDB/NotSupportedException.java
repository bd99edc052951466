package com.talderex.isometricviewer.Utils.LevelDB;

import errors.DbException;

/**
 * The type Not supported exception.
 */
public class NotSupportedException extends DbException {
    /**
     * Instantiates a new Not supported exception.
     */
    public NotSupportedException() {
    }

    /**
     * Instantiates a new Not supported exception.
     *
     * @param msg the msg
     */
    public NotSupportedException(String msg) {
        // Declared by open and nativeOpen; like its siblings, it extends DbException.
        super(msg);
    }
}
