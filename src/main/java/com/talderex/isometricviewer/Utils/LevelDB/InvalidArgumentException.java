package com.talderex.isometricviewer.Utils.LevelDB;

import errors.DbException;

/**
 * The type Invalid argument exception.
 */
public class InvalidArgumentException extends DbException {
    /**
     * Instantiates a new Invalid argument exception.
     */
    public InvalidArgumentException() {
    }

    /**
     * Instantiates a new Invalid argument exception.
     *
     * @param msg the msg
     */
    public InvalidArgumentException(String msg) {
        // open throws this for each failed pre-check and when the native handle is zero.
        super(msg);
    }
}
