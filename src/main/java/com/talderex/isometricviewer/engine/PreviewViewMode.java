/*
 * Enumerates the two preview view modes, TOP_DOWN_2D and ORBIT_3D.
 */
package com.talderex.isometricviewer.engine;

public enum PreviewViewMode {
    TOP_DOWN_2D,
    ORBIT_3D
}
