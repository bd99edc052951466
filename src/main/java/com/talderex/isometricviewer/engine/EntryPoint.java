/*
 * Three constants, GAME, APP and ASK, whose ordinals are 0, 1 and 2 in that order.
 */
package com.talderex.isometricviewer.engine;

public enum EntryPoint {
    GAME,
    APP,
    ASK
}
