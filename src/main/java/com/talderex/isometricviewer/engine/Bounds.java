/*
 * Immutable six-sided integer box with value equality, a matching hash and a readable string form.
 */
package com.talderex.isometricviewer.engine;

import hashing.HashUtil;

public final class Bounds {
    public final int left;
    public final int right;
    public final int front;
    public final int rear;
    public final int bottom;
    public final int top;

    public Bounds(int left, int right, int front, int rear, int bottom, int top) {
        this.left = left;
        this.right = right;
        this.front = front;
        this.rear = rear;
        this.bottom = bottom;
        this.top = top;
    }

    @Override
    public final boolean equals(Object other) {
        // All six fields must match, in declaration order. A null or non-Bounds argument fails the
        // instanceof test and gives false.
        if (this == other) {
            return true;
        } else if (!(other instanceof Bounds)) {
            return false;
        } else {
            Bounds bounds = (Bounds) other;
            if (this.left != bounds.left) {
                return false;
            } else if (this.right != bounds.right) {
                return false;
            } else if (this.front != bounds.front) {
                return false;
            } else if (this.rear != bounds.rear) {
                return false;
            } else if (this.bottom != bounds.bottom) {
                return false;
            } else {
                return this.top == bounds.top;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The hash uses every field that equals compares, so equal boxes hash alike. Only the
        // first combine gets the running value pre-multiplied by 31, and top is added at the end
        // rather than combined.
        int result = Integer.hashCode(this.left);
        result = HashUtil.combine(this.right, result * 31, 31);
        result = HashUtil.combine(this.front, result, 31);
        result = HashUtil.combine(this.rear, result, 31);
        result = HashUtil.combine(this.bottom, result, 31);
        return result + Integer.hashCode(this.top);
    }

    @Override
    public final String toString() {
        // The text lists all six fields in declaration order, for logs and debugging.
        return "Bounds(left=" + this.left + ", right=" + this.right + ", front=" + this.front + ", rear=" + this.rear
                + ", bottom=" + this.bottom + ", top=" + this.top + ")";
    }

}
