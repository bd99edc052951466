/*
 * Describes a structure add-on: its size, tiles, tile dimensions and anchor. anchorX defaults to
 * the last X column, so a sizeX of 96 gives 95, and TileOrderComparator measures distance from
 * that column.
 */
package com.talderex.isometricviewer.addon

data class StructureAddonMetadata(
    val displayName: String,
    val stableId: String,
    val sizeX: Int,
    val sizeY: Int,
    val sizeZ: Int,
    val tiles: List<StructureAddonTile>,
    val tileSizeX: Int = 32,
    val tileSizeY: Int = 64,
    val tileSizeZ: Int = 32,
    val anchorX: Int = sizeX - 1,
    val anchorY: Int = 0,
    val anchorZ: Int = 0,
    val contentVersion: Int,
    val author: String = "Buildings for Minecraft PE",
    val minEngineVersion: List<Int> = listOf(1, 21, 90),
    val minecraftServerModuleVersion: String = "2.0.0",
    val minecraftServerUiModuleVersion: String = "2.0.0",
)
