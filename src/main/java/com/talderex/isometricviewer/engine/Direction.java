/*
 * Six unit steps along the axes for movement input; each constant has exactly one component of 1
 * or -1 and the other two zero.
 */
package com.talderex.isometricviewer.engine;

public enum Direction {
    FORWARD(1, 0, 0),
    BACK(-1, 0, 0),
    LEFT(0, -1, 0),
    RIGHT(0, 1, 0),
    UP(0, 0, 1),
    DOWN(0, 0, -1);

    public final int dx;
    public final int dy;
    public final int dz;

    private Direction(int i, int i2, int i3) {
        this.dx = i;
        this.dy = i2;
        this.dz = i3;
    }
}
