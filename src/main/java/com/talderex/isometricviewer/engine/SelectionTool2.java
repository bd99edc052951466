package com.talderex.isometricviewer.engine;

/**
 * Selection tool choice; NONE means no tool is active.
 */
public enum SelectionTool2 {
    NONE,
    TOGGLE_LAYER_AREA,
    ROTATE_VIEW
}
