/*
 * Holds a (u, v) pointer position, a place flag and a material.
 */
package com.talderex.isometricviewer.engine

data class BlockPointer(
    val u: kotlin.Float,
    val v: kotlin.Float,
    val place: kotlin.Boolean,
    val material: EditorMaterial
)
