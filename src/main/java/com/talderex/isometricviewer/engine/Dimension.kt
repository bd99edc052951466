package com.talderex.isometricviewer.engine

/** A dimension of a game world; id is the number the world's data and the editor history store. */
enum class Dimension(@JvmField val id: Int) {
    OVERWORLD(0),
    NETHER(1),
    END(2),
}
