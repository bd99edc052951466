package com.talderex.isometricviewer;

/**
 * Receives the exceptions the viewer reports instead of throwing.
 */
public interface ErrorReporter {
    void report(Exception e);
}
