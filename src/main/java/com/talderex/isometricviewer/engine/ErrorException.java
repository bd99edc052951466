/*
 * An IOException that also carries an integer error code, set at construction beside the message.
 */
package com.talderex.isometricviewer.engine;

import java.io.IOException;

public class ErrorException extends IOException {
    public final int errorCode;

    public ErrorException(int i, String str) {
        super(str);
        this.errorCode = i;
    }
}
