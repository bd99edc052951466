package com.talderex.isometricviewer.engine

/** How an area of a world is selected on the 2D map; id is the name that settings and saved state store. */
enum class SelectionMode(@JvmField val id: String) {
    TWO_CORNERS("two_corners"),
    POLYGON("polygon"),
    CONVEX("convex"),
    CHUNKS("chunks");

    @JvmField val key = id
    @JvmField val serializedName = id

    /** Two corners and chunks select a box between two corners; the others a set of columns. */
    fun isBoxSelection(): Boolean = this == TWO_CORNERS || this == CHUNKS

    companion object {
        /** The mode stored under id; an unknown id gives TWO_CORNERS. */
        @JvmStatic
        fun fromId(id: String?): SelectionMode = entries.firstOrNull { it.id == id } ?: TWO_CORNERS
    }
}
