package com.talderex.isometricviewer.Utils.LevelDB;

import errors.DbException;

/**
 * The type Not found exception.
 */
public class NotFoundException extends DbException {
    /**
     * Declared by open and nativeOpen; the no-argument constructor leaves the message unset.
     */
    private static final long serialVersionUID = 6207999645579440001L;

    /**
     * Instantiates a new Not found exception.
     */
    public NotFoundException() {
    }

    /**
     * Instantiates a new Not found exception.
     *
     * @param msg the msg
     */
    public NotFoundException(String msg) {
        super(msg);
    }
}
