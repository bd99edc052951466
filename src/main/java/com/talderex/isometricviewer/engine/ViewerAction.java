/*
 * Viewer commands: move between layers or areas in either direction, rotate the view, or toggle
 * the mode.
 */
package com.talderex.isometricviewer.engine;

public enum ViewerAction {
    NEXT_LAYER,
    PREVIOUS_LAYER,
    NEXT_AREA,
    PREVIOUS_AREA,
    ROTATE_VIEW,
    TOGGLE_MODE
}
