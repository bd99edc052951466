/*
 * Init failure of code 0 that keeps its throwable; toString appends the throwable's stack trace to
 * the description.
 */
package com.velvovik.internal.content;

import android.util.Log;

import errors.AdError2;

public final class InitException extends AdError2 {

    public final Throwable cause;

    public InitException(String message, Throwable cause) {
        super(0, message);
        this.cause = cause;
    }

    @Override
    public final String toString() {
        return getDescription() + "\nCause: " + Log.getStackTraceString(cause);
    }
}
