/*
 * Lists touch event kinds: pointer transitions, MOVE, CANCEL and OTHER.
 */
package com.talderex.isometricviewer.engine;

public enum TouchAction {
    DOWN,
    POINTER_DOWN,
    MOVE,
    POINTER_UP,
    UP,
    CANCEL,
    OTHER
}
