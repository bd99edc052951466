/*
 * Holds a footprint's geometry together with its vertex buffer and four counts, with value
 * equality, hashing and text output over all six fields.
 */
package com.talderex.isometricviewer.engine

import java.nio.FloatBuffer

class PreparedMesh(
    val source: FootprintGeometry,
    val vertices: FloatBuffer,
    val faces: Int,
    val lines: Int,
    val sides: Int,
    val cap: Int
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // FloatBuffer equals and hashCode compare the remaining elements, so a mesh's equality and
        // hash change if the buffer's position or contents change.
        return other is PreparedMesh &&
            this.source == other.source &&
            this.vertices == other.vertices &&
            this.faces == other.faces &&
            this.lines == other.lines &&
            this.sides == other.sides &&
            this.cap == other.cap
    }

    override fun hashCode(): Int =
        (((((((this.source.hashCode() * 31 + this.vertices.hashCode()) * 31) + Integer.hashCode(this.faces)) * 31) +
            Integer.hashCode(this.lines)) * 31) +
            Integer.hashCode(this.sides)) * 31 + Integer.hashCode(this.cap)

    override fun toString(): String =
        "Prepared(source=${this.source}, vertices=${this.vertices}, faces=${this.faces}, lines=${this.lines}, sides=${this.sides}, cap=${this.cap})"
}
