package com.talderex.isometricviewer.Utils.LevelDB;

import errors.DbException;

/**
 * The type Database corrupt exception.
 */
public class DatabaseCorruptException extends DbException {
    /**
     * Declared by open and nativeOpen; as a DbException, catching that type also catches this one.
     */
    private static final long serialVersionUID = -2110293580518875321L;

    /**
     * Instantiates a new Database corrupt exception.
     */
    public DatabaseCorruptException() {
    }

    /**
     * Instantiates a new Database corrupt exception.
     *
     * @param msg the msg
     */
    public DatabaseCorruptException(String msg) {
        super(msg);
    }
}
