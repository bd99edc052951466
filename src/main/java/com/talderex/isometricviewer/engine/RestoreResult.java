/*
 * Outcome of a restore attempt: restored or failed.
 */
package com.talderex.isometricviewer.engine;

public enum RestoreResult {
    RESTORED,
    FAILED
}
