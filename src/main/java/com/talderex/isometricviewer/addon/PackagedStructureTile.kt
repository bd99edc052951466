/*
 * Pairs a structure add-on tile with the name of its structure.
 */
package com.talderex.isometricviewer.addon

internal data class PackagedStructureTile(
    val tile: StructureAddonTile,
    val structureName: String
)
