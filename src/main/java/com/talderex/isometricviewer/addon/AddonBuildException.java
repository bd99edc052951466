/*
 * Final checked exception that always carries both a message and an underlying cause.
 */
package com.talderex.isometricviewer.addon;

public final class AddonBuildException extends Exception {
    public AddonBuildException(String message, Throwable cause) {
        super(message, cause);
    }
}
