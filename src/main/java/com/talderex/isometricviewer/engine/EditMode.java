/*
 * Two edit modes, LAYER and AREA, stored as the mode of PipControlState.
 */
package com.talderex.isometricviewer.engine;

public enum EditMode {
    LAYER,
    AREA
}
