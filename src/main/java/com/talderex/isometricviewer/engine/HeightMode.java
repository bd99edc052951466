/*
 * Two height modes, automatic and manual; the private constructor adds nothing beyond the enum
 * defaults.
 */
package com.talderex.isometricviewer.engine;

public enum HeightMode {
    AUTO,
    MANUAL;

    private HeightMode() {
    }
}
