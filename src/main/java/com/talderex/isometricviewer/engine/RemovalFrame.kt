/*
 * Value holder for a list of float points, an x/z cell and a timestamp. Equality and hashing use
 * all four fields, and points are compared as a List element by element, so two frames with equal
 * contents are equal.
 */
package com.talderex.isometricviewer.engine

class RemovalFrame(val points: List<Float>, val x: Int, val z: Int, val timestamp: Long) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RemovalFrame) return false
        if (x != other.x) return false
        if (z != other.z) return false
        if (points != other.points) return false
        return timestamp == other.timestamp
    }

    override fun hashCode(): Int {
        var result = x.hashCode()
        result = result * 31 + z.hashCode()
        // Fields are combined in the same order equals checks them, with the usual multiplier 31,
        // so equal frames always hash alike.
        result = result * 31 + points.hashCode()
        return result * 31 + timestamp.hashCode()
    }

    override fun toString(): String = "RemovalFrame(x=$x, z=$z, points=$points, timestamp=$timestamp)"
}
