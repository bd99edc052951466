/*
 * Three outcomes a touch handler reports: dispatch, cancel-and-block, consume.
 */
package com.talderex.isometricviewer.engine;

public enum TouchResult {
    DISPATCH,
    CANCEL_AND_BLOCK,
    CONSUME
}
