/*
 * Enumerates the two axes, X and Z, that callers choose between.
 */
package com.talderex.isometricviewer.engine;

public enum Axis {
    X,
    Z
}
