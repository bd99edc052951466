/*
 * Packages a tiled building (a set of .mcstructure files plus StructureAddonMetadata) into three
 * Minecraft Bedrock archives: a behavior pack, a resource pack and an .mcaddon that bundles both.
 * build validates the metadata and every tile file first, then writes each archive into a staging
 * directory under the output folder, and only afterwards moves the finished files over the final
 * names. The companion functions generate each pack file as text or bytes, collect them as
 * ArchiveSource entries and pass them to writeZip, which sorts, checks and stores them. Every
 * failure surfaces as AddonBuildException, and progress is reported through the callback from 0 to
 * 100.
 */
package com.talderex.isometricviewer.addon

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.zip.Deflater
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Holds no fields. Each build call works only on its arguments and the companion's constants, so
 * one instance can run repeated exports.
 */
internal class AddonExporter {
    /**
     * Runs the whole export in order: validation, tile discovery, archive writing and final
     * replacement. Validation and the tile checks finish before anything is written, so a bad spec
     * or tile set fails without touching the output. The result carries the three final files, the
     * pack namespace, the tool item identifier, the tile count and the summed byte size of the
     * tile files.
     */
    fun build(
        spec: StructureAddonMetadata,
        tileDirectory: File,
        output: File,
        progress: ExportCallback
    ): StructureAddonBuildResult {
        try {
            // Progress goes 0, then from just above 30 up to 80 while the behavior pack entries
            // are written, then 82, 88, 96 and 100 after the resource pack, the .mcaddon and the
            // replacement step.
            progress(0)
            validateBuilding(spec)
            // The identity supplies the namespace used in every identifier and the UUIDs of both
            // manifests. It is derived from stableId alone.
            val identity = AddonUtils.createPackIdentity(spec.stableId)
            val info = identity.namespace
            val tiles = collectTiles(spec, tileDirectory)
            // validateTiles returns the summed length of all tile files, which the result reports
            // unchanged.
            val totalRawTileBytes = validateTiles(spec, tileDirectory, tiles)
            // Tiles are renamed by their position after sorting, padded to four digits, so index 7
            // becomes tile_0007. With at most MAX_TILES (500) tiles, the padding always fits. This
            // packaged name, not the original file name, becomes the structure identifier inside
            // the pack.
            val packagedTiles = tiles.mapIndexed { index, tile ->
                PackagedStructureTile(tile, "tile_${index.toString().padStart(4, '0')}")
            }

            // A missing output directory is created, and an existing path that is not a directory
            // is rejected, before any staging files are placed inside it.
            if (!output.exists() && !output.mkdirs()) {
                fail("Could not create add-on output directory: ${output.absolutePath}")
            }
            if (!output.isDirectory) {
                fail("Add-on output path is not a directory: ${output.absolutePath}")
            }
            val safeName = sanitizeName(spec.displayName)
            // Worked example: for a display name "My House!", sanitizeName gives "My_House". With
            // a namespace "bfm_abcdef123456", the prefix is removed and the first eight characters
            // are kept, so the slug becomes "My_House_abcdef12".
            val slug = "${safeName}_${info.removePrefix("bfm_").take(8)}"
            val behaviorPackName = "${slug}_BP.mcpack"
            val resourcePackName = "${slug}_RP.mcpack"
            val addonName = "$slug.mcaddon"
            // The staging directory lives inside output itself, so replaceFile later moves files
            // between directories of the same folder tree.
            val temporaryRoot = createTempBuildDir(output, slug)
            try {
                val temporaryBehaviorPack = File(temporaryRoot, behaviorPackName)
                val temporaryResourcePack = File(temporaryRoot, resourcePackName)
                val temporaryAddon = File(temporaryRoot, addonName)
                // writeBehaviorPack reports its own progress in the 30..80 range, one step per
                // archive entry.
                writeBehaviorPack(
                    temporaryBehaviorPack, spec, identity,
                    tileDirectory, packagedTiles, progress
                )
                progress(82)
                writeResourcePack(temporaryResourcePack, spec, identity)
                progress(88)
                // The .mcaddon is a ZIP whose two entries are the finished .mcpack files, stored
                // under the same names they later get in output.
                writeZip(
                    temporaryAddon,
                    listOf(
                        ArchiveSource(behaviorPackName, temporaryBehaviorPack),
                        ArchiveSource(resourcePackName, temporaryResourcePack)
                    )
                )
                progress(96)
                // The three files are replaced one after another in this order, each by
                // replaceFile, and only after all three archives are complete.
                val behaviorPack = File(output, behaviorPackName)
                val resourcePack = File(output, resourcePackName)
                val addon = File(output, addonName)
                replaceFile(temporaryBehaviorPack, behaviorPack)
                replaceFile(temporaryResourcePack, resourcePack)
                replaceFile(temporaryAddon, addon)
                progress(100)
                // The result reports the final output paths, not the staging paths. The tool
                // identifier is rebuilt from info in the same way writeBehaviorPack builds
                // itemIdentifier, so the two agree.
                return StructureAddonBuildResult(
                    behaviorPack,
                    resourcePack,
                    addon,
                    info,
                    "$info:building_tool",
                    packagedTiles.size,
                    totalRawTileBytes
                )
            } finally {
                // Runs on success and on failure, so the staging directory and any archives still
                // inside it are removed. Files already moved by replaceFile are no longer inside
                // it.
                deleteRecursively(temporaryRoot)
            }
        } catch (error: AddonBuildException) {
            // Exceptions raised through fail pass through unchanged. Any other exception, such as
            // an IOException or a NumberFormatException from a tile name, is wrapped with a
            // generic message and kept as the cause.
            throw error
        } catch (error: Exception) {
            throw AddonBuildException("Could not build structure add-on", error)
        }
    }

    /**
     * Returns the tiles to export: either spec.tiles as given or, when that list is empty, the
     * .mcstructure files discovered in tileDirectory. The result is sorted by Y, then Z, then X
     * offset. That is the order in which tiles are numbered, packaged and placed in game.
     */
    private fun collectTiles(
        spec: StructureAddonMetadata,
        tileDirectory: File
    ): List<StructureAddonTile> {
        if (!tileDirectory.isDirectory) {
            fail("Structure tile directory does not exist: ${tileDirectory.absolutePath}")
        }
        // A non-empty spec.tiles is used as given and the directory is not scanned. Its entries
        // are still checked later in validateTiles.
        val tiles = spec.tiles.ifEmpty {
            tileDirectory
                .listFiles()
                .orEmpty()
                .filter { it.isFile && it.name.endsWith(".mcstructure", ignoreCase = true) }
                .map { file ->
                    val coordinate = TILE_NAME_PATTERN.matchEntire(file.name)
                        ?: fail("Cannot derive tile offset from ${file.name}; expected tile_<x>_<y>_<z>.mcstructure")
                    // Offsets come from the three captured groups of TILE_NAME_PATTERN, which
                    // allows negative values. Those are rejected later by the bounds check in
                    // validateTiles. A number too long for Int throws here, and build wraps that
                    // exception.
                    val offsetX = coordinate.groupValues[1].toInt()
                    val offsetY = coordinate.groupValues[2].toInt()
                    val offsetZ = coordinate.groupValues[3].toInt()
                    // Each discovered tile is assumed to span a full tile size, except at the far
                    // edge of the building. Example: with sizeX 100 and tileSizeX 64, a tile at
                    // offsetX 64 gets width min(64, 36) = 36. An offset at or past the building
                    // edge yields zero or negative size, which validateTiles rejects.
                    StructureAddonTile(
                        file.name,
                        offsetX,
                        offsetY,
                        offsetZ,
                        minOf(spec.tileSizeX, spec.sizeX - offsetX),
                        minOf(spec.tileSizeY, spec.sizeY - offsetY),
                        minOf(spec.tileSizeZ, spec.sizeZ - offsetZ)
                    )
                }
        }
        // Also reached when spec.tiles is empty and the directory holds no matching files.
        if (tiles.isEmpty()) fail("No .mcstructure tiles were found")
        if (tiles.size > MAX_TILES) {
            fail("Building tile count ${tiles.size} exceeds the add-on limit of $MAX_TILES")
        }
        // Sorting by Y first puts every tile of a lower layer before any tile above it. For
        // example, (x=64, y=0, z=0) precedes (x=0, y=64, z=0).
        return tiles.sortedWith(
            compareBy(StructureAddonTile::offsetY, StructureAddonTile::offsetZ, StructureAddonTile::offsetX)
        )
    }

    /**
     * Checks the metadata alone, before any file is read. The first failing rule throws through
     * fail, so each run reports only one message.
     */
    private fun validateBuilding(spec: StructureAddonMetadata) {
        if (spec.displayName.isBlank()) fail("Building name must not be blank")
        if (spec.stableId.isBlank()) fail("Building stable ID must not be blank")
        if (spec.contentVersion <= 0) fail("Content version must be positive")
        // Exactly three non-negative parts are required because both manifest writers join them
        // with ", " into a three-element JSON array.
        if (
            spec.minEngineVersion.size != 3 ||
            spec.minEngineVersion.any { it < 0 }
        ) {
            fail("Minecraft minimum engine version must contain three non-negative numbers")
        }
        // VERSION_PATTERN accepts three dotted numbers with an optional -beta suffix, such as
        // 1.2.3 or 1.2.3-beta. It rejects 1.2 and 1.2.3-rc.
        if (!spec.minecraftServerModuleVersion.matches(VERSION_PATTERN)) {
            fail("Invalid @minecraft/server module version")
        }
        if (!spec.minecraftServerUiModuleVersion.matches(VERSION_PATTERN)) {
            fail("Invalid @minecraft/server-ui module version")
        }
        // Each axis must be from 1 to 320 blocks. Zero and negative sizes fail here with the same
        // message as oversize ones.
        if (spec.sizeX !in 1..MAX_AXIS_SIZE) {
            fail("Building width ${spec.sizeX} exceeds the add-on limit of $MAX_AXIS_SIZE blocks")
        }
        if (spec.sizeY !in 1..MAX_AXIS_SIZE) {
            fail("Building height ${spec.sizeY} exceeds the add-on limit of $MAX_AXIS_SIZE blocks")
        }
        if (spec.sizeZ !in 1..MAX_AXIS_SIZE) {
            fail("Building depth ${spec.sizeZ} exceeds the add-on limit of $MAX_AXIS_SIZE blocks")
        }
        // The product is taken in Long so it cannot overflow. Since 320 × 320 × 320 is 32,768,000,
        // the volume limit can fail even when every axis passes: 320 × 320 × 120 = 12,288,000,
        // which exceeds 12,000,000.
        val totalBlocks = spec.sizeX.toLong() * spec.sizeY.toLong() * spec.sizeZ.toLong()
        if (totalBlocks > MAX_TOTAL_BLOCKS) {
            fail(
                "Building volume $totalBlocks exceeds the add-on limit of " +
                    "$MAX_TOTAL_BLOCKS blocks"
            )
        }
        // Tile sizes feed the minOf clamps in collectTiles, so non-positive values are refused
        // before that step.
        if (spec.tileSizeX <= 0 || spec.tileSizeY <= 0 || spec.tileSizeZ <= 0) {
            fail("Tile dimensions must be positive")
        }
        // The anchor is always at y = 0, z = 0, so only its x coordinate can leave the bounds.
        if (
            spec.anchorX !in 0 until spec.sizeX || spec.sizeY <= 0 ||
            spec.sizeZ <= 0
        ) {
            fail("Building anchor must be inside the structure bounds")
        }
    }

    /**
     * Checks every tile entry against the spec and the tile directory, and returns the summed byte
     * length of the tile files. Each tile must have a plain, unique .mcstructure file name, a
     * unique offset and positive sizes. It must also lie fully inside the building and resolve to
     * a non-empty file directly inside tileDirectory.
     */
    private fun validateTiles(
        spec: StructureAddonMetadata,
        tileDirectory: File,
        tiles: List<StructureAddonTile>
    ): Long {
        val root = tileDirectory.canonicalFile
        // These sets only track what has been seen. add returning false marks a duplicate.
        val seenNames = LinkedHashSet<String>()
        val seenOffsets = LinkedHashSet<Triple<Int, Int, Int>>()
        var total = 0L
        // File(name).name equals the name only when the name has no directory part. So names like
        // "sub/tile.mcstructure" or "../x.mcstructure" are refused before any path is built from
        // them.
        tiles.forEach { tile ->
            if (
                tile.fileName != File(tile.fileName).name ||
                !tile.fileName.endsWith(".mcstructure", ignoreCase = true)
            ) {
                fail("Invalid structure tile file name: ${tile.fileName}")
            }
            if (!seenNames.add(tile.fileName)) {
                fail("Duplicate structure tile: ${tile.fileName}")
            }
            // Two tiles with the same offset would be placed on top of each other. A Triple
            // compares all three coordinates by value.
            val position = Triple(
                tile.offsetX,
                tile.offsetY,
                tile.offsetZ
            )
            if (!seenOffsets.add(position)) {
                fail("Multiple structure tiles use offset $position")
            }
            if (tile.sizeX <= 0 || tile.sizeY <= 0 || tile.sizeZ <= 0) {
                fail("Tile ${tile.fileName} has invalid dimensions")
            }
            // Offsets are widened to Long before the size is added, so a large offset plus size
            // cannot wrap around. Example: sizeX 100, offsetX 64 and tile sizeX 40 give 104 > 100,
            // which fails.
            if (
                tile.offsetX < 0 || tile.offsetY < 0 || tile.offsetZ < 0 ||
                tile.offsetX.toLong() + tile.sizeX > spec.sizeX ||
                tile.offsetY.toLong() + tile.sizeY > spec.sizeY ||
                tile.offsetZ.toLong() + tile.sizeZ > spec.sizeZ
            ) {
                fail("Tile ${tile.fileName} is outside the building bounds")
            }
            // The canonical form resolves "." and ".." and, on common platforms, symbolic links. A
            // tile whose real location is outside the directory therefore fails the comparison
            // with the canonical root.
            val file = File(tileDirectory, tile.fileName).canonicalFile
            if (file.parentFile != root) {
                fail("Structure tile is outside the tile directory: ${tile.fileName}")
            }
            // Zero-length files are treated the same as missing ones.
            if (!file.isFile || file.length() <= 0L) {
                fail("Structure tile is missing or empty: ${tile.fileName}")
            }
            // Checked before adding, so the running total can never wrap past Long.MAX_VALUE.
            if (Long.MAX_VALUE - total < file.length()) fail("Structure tile size overflow")
            total += file.length()
            // Checked after each file, so the export stops at the first tile that pushes the total
            // over 201,326,592 bytes.
            if (total > MAX_TOTAL_TILE_BYTES) {
                fail(
                    "Structure files $total bytes exceed the add-on limit of " +
                        "$MAX_TOTAL_TILE_BYTES bytes"
                )
            }
        }
        return total
    }

    /**
     * Holds the limits, patterns and pack-writing helpers. The helpers take all inputs as
     * arguments and keep no state between calls.
     */
    private companion object {
        /**
         * Maximum number of tiles per building, checked in collectTiles.
         */
        const val MAX_TILES = 500
        /**
         * Maximum blocks per axis, checked separately for sizeX, sizeY and sizeZ.
         */
        const val MAX_AXIS_SIZE = 320
        /**
         * Maximum value of sizeX × sizeY × sizeZ.
         */
        const val MAX_TOTAL_BLOCKS = 12_000_000L
        /**
         * Maximum summed size of all tile files (192 MiB).
         */
        const val MAX_TOTAL_TILE_BYTES = 192L * 1024L * 1024L

        /**
         * Matches only whole names such as tile_0_64_-16.mcstructure and captures x, y and z. The
         * extension match here is case-sensitive, unlike the endsWith filter that selects
         * candidate files.
         */
        val TILE_NAME_PATTERN =
            Regex("^tile_(-?\\d+)_(-?\\d+)_(-?\\d+)\\.mcstructure$")
        val VERSION_PATTERN = Regex("^\\d+\\.\\d+\\.\\d+(?:-beta)?$")
        /**
         * In sanitizeName, each run of characters other than letters, digits, dot, underscore and
         * hyphen becomes a single underscore.
         */
        val UNSAFE_CHARS_PATTERN = Regex("[^A-Za-z0-9._-]+")
        val UNDERSCORE_RUN_PATTERN = Regex("_+")

        /**
         * Writes the behavior pack ZIP: a manifest, the building tool item, the placement script,
         * four preview entity definitions and one structure file per tile. Every identifier is
         * built from the namespace, so it matches the ones writeResourcePack produces, such as the
         * icon key ${pack}_building_tool and the preview entity and particle ids.
         */
        fun writeBehaviorPack(
            destination: File,
            spec: StructureAddonMetadata,
            identity: StructureAddonIdentity,
            tileDirectory: File,
            tiles: List<PackagedStructureTile>,
            progress: ExportCallback
        ) {
            // The same formatted version is used in both manifests: as header and module version,
            // and as the version of the resource pack dependency.
            val version = AddonUtils.formatPackVersion(spec.contentVersion)
            // Produces the body of a JSON array. For example, [1, 20, 0] becomes "1, 20, 0" inside
            // the brackets of min_engine_version.
            val minimumEngine = spec.minEngineVersion.joinToString(", ")
            // The templates insert escaped values without surrounding quotes, while the UUIDs are
            // quoted in the template itself. escapeJsonString is therefore relied on to return a
            // complete JSON string literal.
            val name = AddonUtils.escapeJsonString(spec.displayName)
            val description = AddonUtils.escapeJsonString(
                "Activate this pack in a world, then use the supplied building tool to place ${spec.displayName}"
            )
            // The manifest lists the resource pack's header UUID and version as a dependency. This
            // ties the behavior pack to the resource pack written from the same identity.
            val behaviorHeader = identity.behaviorHeaderUuid
            val behaviorData = identity.behaviorDataUuid
            val behaviorScript = identity.behaviorScriptUuid
            val serverVersion = AddonUtils.escapeJsonString(spec.minecraftServerModuleVersion)
            val serverUiVersion = AddonUtils.escapeJsonString(spec.minecraftServerUiModuleVersion)
            val resourceHeader = identity.resourceHeaderUuid
            val author = AddonUtils.escapeJsonString(spec.author)
            val pack = identity.namespace
            // The script module entry scripts/main.js must match the path of the script file
            // created below. The two @minecraft module dependencies take the versions already
            // checked against VERSION_PATTERN.
            val item = AddonUtils.createPackFile(
                "manifest.json",
                """
                {
                  "format_version": 2,
                  "header": {
                    "name": $name,
                    "description": $description,
                    "uuid": "$behaviorHeader",
                    "version": [$version],
                    "min_engine_version": [$minimumEngine]
                  },
                  "modules": [
                    {
                      "type": "data",
                      "uuid": "$behaviorData",
                      "version": [$version]
                    },
                    {
                      "type": "script",
                      "language": "javascript",
                      "entry": "scripts/main.js",
                      "uuid": "$behaviorScript",
                      "version": [$version]
                    }
                  ],
                  "dependencies": [
                    {
                      "module_name": "@minecraft/server",
                      "version": $serverVersion
                    },
                    {
                      "module_name": "@minecraft/server-ui",
                      "version": $serverUiVersion
                    },
                    {
                      "uuid": "$resourceHeader",
                      "version": [$version]
                    }
                  ],
                  "metadata": {
                    "authors": [$author],
                    "product_type": "addon",
                    "generated_with": {
                      "buildings_for_minecraft": ["1.0.0"]
                    }
                  }
                }
            """.trimIndent() + "\n"
            )
            val itemIdentifier = "$pack:building_tool"
            // The display name is a translation key. writeResourcePack writes its localized value
            // into every .lang file.
            val toolName = AddonUtils.escapeJsonString("item.$pack:building_tool.name")
            val toolOptionsKey =
                AddonUtils.escapeJsonString(LocalizedStrings.buildUiKey(pack, "tool_options"))
            // The item's custom component "$pack:place_building" is the one the script registers
            // under TOOL_COMPONENT_ID, so using the item reaches the script's menu handler.
            val itemJson = AddonUtils.createPackFile(
                "items/building_tool.json",
                """
                {
                  "format_version": "1.21.90",
                  "minecraft:item": {
                    "description": {
                      "identifier": "$pack:building_tool",
                      "menu_category": {
                        "category": "equipment"
                      }
                    },
                    "components": {
                      "minecraft:display_name": {
                        "value": $toolName
                      },
                      "minecraft:icon": {
                        "textures": {
                          "default": "${pack}_building_tool"
                        }
                      },
                      "minecraft:max_stack_size": 1,
                      "minecraft:hand_equipped": true,
                      "minecraft:interact_button": $toolOptionsKey,
                      "$pack:place_building": {},
                      "minecraft:cooldown": {
                        "category": "${pack}_building_tool",
                        "duration": 0.25
                      }
                    }
                  }
                }
            """.trimIndent() + "\n"
            )
            // Produces one JavaScript object literal per tile in sorted order, e.g. { id:
            // "ns:tile_0000", x: 0, y: 0, z: 0, sx: 64, sy: 64, sz: 64 }. The id matches the
            // archive path structures/ns/tile_0000.mcstructure written below.
            val tileConfiguration = tiles.joinToString(",\n") { entry ->
                val tile = entry.tile
                "{ id: ${AddonUtils.escapeJsonString("$pack:${entry.structureName}")}, x: ${tile.offsetX}, y: ${tile.offsetY}, z: ${tile.offsetZ}, sx: ${tile.sizeX}, sy: ${tile.sizeY}, sz: ${tile.sizeZ} }"
            }
            val toolIdentifier = AddonUtils.escapeJsonString(itemIdentifier)
            val componentIdentifier = AddonUtils.escapeJsonString("$pack:place_building")
            // The script draws this particle outline only after three consecutive failures to
            // spawn or refresh the preview entity, and only for players within 160 of the box. Dot
            // spacing is max(3, ceil(4·(x+y+z)/120)), so a 100 × 100 × 100 box gives 1200 / 120 =
            // 10 between dots.
            val previewParticle = AddonUtils.escapeJsonString("$pack:building_preview_outline")
            // Four entity ids, indexed by rotation 0..3, joined with the indentation used inside
            // the script's array literal.
            val previewEntities = (0..3).joinToString(",\n              ") { index ->
                AddonUtils.escapeJsonString("$pack:building_preview_$index")
            }
            // The script triggers this event on the preview entity every 20 ticks. The entity
            // definition below answers it by removing and re-adding its despawn timer group.
            val previewRefreshEvent = AddonUtils.escapeJsonString("$pack:refresh_preview")
            // The tag records that the tool was granted once. On later spawns, a player without
            // the tool gets it again with a "restored" message, and failed grants stay untagged.
            val grantTag = AddonUtils.escapeJsonString("${pack}_building_tool_granted")
            // Script constants are inserted as JSON string literals, which are also valid
            // JavaScript string literals.
            val buildingName = AddonUtils.escapeJsonString(spec.displayName)
            // The UI strings passed to the script are translation keys, not text. The script wraps
            // them in { translate, with } objects, and the .lang files from writeResourcePack
            // supply the words.
            val uiTitle = AddonUtils.escapeJsonString(LocalizedStrings.buildUiKey(pack, "form_title"))
            val uiPlaceAtPreview = AddonUtils.escapeJsonString(
                LocalizedStrings.buildUiKey(pack, "place_at_preview")
            )
            val uiMovePreviewHere = AddonUtils.escapeJsonString(
                LocalizedStrings.buildUiKey(pack, "move_preview_here")
            )
            val uiClearPreview = AddonUtils.escapeJsonString(
                LocalizedStrings.buildUiKey(pack, "clear_preview")
            )
            val uiPreviewAndLock = AddonUtils.escapeJsonString(
                LocalizedStrings.buildUiKey(pack, "preview_and_lock")
            )
            val uiPlaceHere = AddonUtils.escapeJsonString(
                LocalizedStrings.buildUiKey(pack, "place_here")
            )
            // In the script's menu, Cancel is always the last button. With a locked preview, the
            // place, move and clear indices shift when a button is hidden. Example: if the locked
            // spot is out of height range but the player's spot is valid, place is -1, move is 0,
            // clear is max(-1, 0) + 1 = 1 and cancel is 2.
            val uiCancel = AddonUtils.escapeJsonString(LocalizedStrings.buildUiKey(pack, "cancel"))
            // SIZE and ANCHOR in the script use the unrotated building dimensions. Rotation is
            // applied only inside the script, by rotatedPoint, rotatedFootprint and
            // rotatedTileOffset.
            val sizeX = spec.sizeX
            // Worked example of the script's rotation: SIZE x 10, z 6 and anchorX 3, with a player
            // at yaw 90 (rotation 1). The footprint becomes 6 × 10, and rotatedPoint(3, 0, 1) is
            // (5, 3). A target block at (100, 64, 200) therefore gives base (95, 64, 197).
            val sizeY = spec.sizeY
            // Tile offsets in the script rotate together with the tile's own extent. Example: with
            // SIZE.x 10 and rotation 2, a tile at x 0 with sx 4 lands at x 10 - 0 - 4 = 6, flush
            // with the opposite edge.
            val sizeZ = spec.sizeZ
            // Only anchorX is configurable. The script hardcodes the anchor's y and z to 0.
            val anchorX = spec.anchorX
            // The generated script opens a confirmation menu on tool use and never places from
            // item use directly. Menus are throttled per player by a tick cooldown and by the
            // queued and open menu sets. The menu can lock a preview at fixed coordinates, move
            // it, clear it or start placement. Placement runs as a system.runJob generator: it
            // checks the height range once, then places one tile per yield at base plus
            // rotatedTileOffset. activePlacements blocks a second placement per player until the
            // job ends, and the preview is removed only after full success.
            val script = AddonUtils.createPackFile(
                "scripts/main.js",
                """
            import {
              ItemStack,
              StructureRotation,
              system,
              world
            } from "@minecraft/server";
            import { ActionFormData } from "@minecraft/server-ui";

            const TOOL_ID = $toolIdentifier;
            const TOOL_COMPONENT_ID = $componentIdentifier;
            const PREVIEW_PARTICLE_ID = $previewParticle;
            const PREVIEW_ENTITY_IDS = [
              $previewEntities
            ];
            const PREVIEW_REFRESH_EVENT = $previewRefreshEvent;
            const GRANT_TAG = $grantTag;
            const BUILDING_NAME = $buildingName;
            const UI_TEXT = {
              title: $uiTitle,
              placeAtPreview: $uiPlaceAtPreview,
              movePreviewHere: $uiMovePreviewHere,
              clearPreview: $uiClearPreview,
              previewAndLock: $uiPreviewAndLock,
              placeHere: $uiPlaceHere,
              cancel: $uiCancel
            };
            const SIZE = { x: $sizeX, y: $sizeY, z: $sizeZ };
            const ANCHOR = { x: $anchorX, y: 0, z: 0 };
            const TILES = [
            $tileConfiguration
            ];
            const ROTATIONS = [
              StructureRotation.None,
              StructureRotation.Rotate90,
              StructureRotation.Rotate180,
              StructureRotation.Rotate270
            ];
            const activePlacements = new Set();
            const queuedPlacements = new Set();
            const queuedMenus = new Set();
            const openMenus = new Set();
            const menuCooldownUntil = new Map();
            const lockedPreviews = new Map();
            const PREVIEW_REFRESH_TICKS = 20;
            const PREVIEW_VISIBLE_DISTANCE = 160;
            const FACING_NAMES = ["South (+Z)", "West (-X)", "North (-Z)", "East (+X)"];

            // Item use only opens a confirmation menu. Touch clients also generate item-use
            // callbacks while the player holds the screen, so it must never place directly.
            system.beforeEvents.startup.subscribe((event) => {
              event.itemComponentRegistry.registerCustomComponent(TOOL_COMPONENT_ID, {
                onUse: (useEvent) => requestToolMenu(useEvent.source),
                onUseOn: (useEvent) => requestToolMenu(useEvent.source)
              });
            });

            // Give the tool once per player and per exported add-on. A tag survives world reloads.
            world.afterEvents.playerSpawn.subscribe((event) => {
              system.run(() => grantBuildingTool(event.player));
            });

            world.afterEvents.playerLeave.subscribe((event) => {
              const preview = lockedPreviews.get(event.playerId);
              removePreviewFrame(preview);
              lockedPreviews.delete(event.playerId);
            });

            // Keep the long-distance wireframe alive. If a clone/older client rejects custom
            // preview entities, redraw the short-lived particle fallback near the player.
            system.runInterval(refreshLockedPreviews, PREVIEW_REFRESH_TICKS);
            // Remove preview entities left behind if the script was reloaded while a preview was
            // active. Each live preview is recreated from the in-memory lock below.
            system.run(cleanupStalePreviewFrames);

            function grantBuildingTool(player) {
              try {
                const inventory = player.getComponent("minecraft:inventory");
                const container = inventory && inventory.container;
                if (!container) return;
                for (let slot = 0; slot < container.size; slot++) {
                  const item = container.getItem(slot);
                  if (item && item.typeId === TOOL_ID) return;
                }
                const restoring = player.hasTag(GRANT_TAG);
                const leftover = container.addItem(new ItemStack(TOOL_ID, 1));
                if (leftover) player.dimension.spawnItem(leftover, player.location);
                if (!restoring) player.addTag(GRANT_TAG);
                safeSend(
                  player,
                  restoring
                    ? `§a${"$"}{BUILDING_NAME}: building tool restored.`
                    : `§a${"$"}{BUILDING_NAME}: building tool added to your inventory.`
                );
              } catch (error) {
                // A failed grant is deliberately not tagged, so it is retried on the next spawn.
                safeSend(player, `§cCould not give the building tool: ${"$"}{error}`);
              }
            }

            // Keep block interaction as a fallback and prevent the tool from opening/using the
            // touched block. It opens the same menu and can never start placement directly.
            world.beforeEvents.playerInteractWithBlock.subscribe((event) => {
              if (!event.isFirstEvent || !event.itemStack || event.itemStack.typeId !== TOOL_ID) {
                return;
              }
              event.cancel = true;
              requestToolMenu(event.player);
            });

            function requestToolMenu(player) {
              let playerId;
              try { playerId = player.id; } catch (_) { return; }
              if (activePlacements.has(playerId)) {
                safeActionBar(player, "§eThis building is already being placed...");
                return;
              }
              if ((menuCooldownUntil.get(playerId) || 0) > system.currentTick) return;
              if (queuedMenus.has(playerId) || openMenus.has(playerId)) return;
              // Treat one continuous touch as one request even if the client emits repeated
              // custom-component callbacks while the finger remains down.
              menuCooldownUntil.set(playerId, system.currentTick + 10);
              queuedMenus.add(playerId);
              system.run(() => {
                queuedMenus.delete(playerId);
                showPlacementMenu(player, playerId);
              });
            }

            async function showPlacementMenu(player, playerId) {
              if (openMenus.has(playerId)) return;
              openMenus.add(playerId);
              try {
                const lockedPreview = lockedPreviews.get(playerId);
                const currentPreview = placementPreviewAtPlayer(player);
                const preview = lockedPreview || currentPreview;
                const rotationIndex = preview.rotationIndex;
                const base = preview.base;
                const footprint = preview.footprint;
                // A locked preview owns its dimension and exact base coordinates. Opening this
                // menu after moving never silently retargets the building to the player.
                const dimension = preview.dimension;
                const valid = isHeightValid(dimension, base);
                const currentValid = isHeightValid(currentPreview.dimension, currentPreview.base);
                const maxX = base.x + footprint.x - 1;
                const maxY = base.y + SIZE.y - 1;
                const maxZ = base.z + footprint.z - 1;
                const status = valid
                  ? (lockedPreview ? "§bPreview locked at these coordinates" : "§aReady to place")
                  : "§cThe building is outside this dimension's height limits";
                const body =
                  `${"$"}{status}\n\n` +
                  `Size: ${"$"}{footprint.x} × ${"$"}{SIZE.y} × ${"$"}{footprint.z} blocks\n` +
                  `Facing: ${"$"}{FACING_NAMES[rotationIndex]}\n\n` +
                  `X: ${"$"}{base.x} … ${"$"}{maxX}\n` +
                  `Y: ${"$"}{base.y} … ${"$"}{maxY}\n` +
                  `Z: ${"$"}{base.z} … ${"$"}{maxZ}\n\n` +
                  (lockedPreview
                    ? "This location stays fixed if you move. Place uses exactly this outline."
                    : "Preview and lock keeps this outline visible and fixes the placement location.");
                const form = new ActionFormData()
                  .title(translated(UI_TEXT.title, BUILDING_NAME))
                  .body(body);
                let placeSelection = -1;
                let moveSelection = -1;
                let clearSelection = -1;
                if (lockedPreview) {
                  if (valid) {
                    placeSelection = 0;
                    form.button(translated(UI_TEXT.placeAtPreview));
                  }
                  if (currentValid) {
                    moveSelection = placeSelection + 1;
                    form.button(translated(UI_TEXT.movePreviewHere));
                  }
                  clearSelection = Math.max(placeSelection, moveSelection) + 1;
                  form.button(translated(UI_TEXT.clearPreview));
                } else if (valid) {
                  form.button(translated(UI_TEXT.previewAndLock));
                  form.button(translated(UI_TEXT.placeHere));
                }
                form.button(translated(UI_TEXT.cancel));
                const response = await form.show(player);
                if (response.canceled) return;
                if (lockedPreview) {
                  if (response.selection === placeSelection) {
                    requestPlacement(player, preview);
                  } else if (response.selection === moveSelection) {
                    system.run(() => showLockedPreview(player, playerId, currentPreview));
                  } else if (response.selection === clearSelection) {
                    system.run(() => {
                      removePreviewFrame(preview);
                      lockedPreviews.delete(playerId);
                      safeActionBar(player, `§e${"$"}{BUILDING_NAME}: preview cleared`);
                    });
                  }
                } else if (valid && response.selection === 0) {
                  system.run(() => showLockedPreview(player, playerId, preview));
                } else if (valid && response.selection === 1) {
                  requestPlacement(player, preview);
                }
              } catch (error) {
                safeSend(player, `§cCould not open placement preview: ${"$"}{error}`);
              } finally {
                openMenus.delete(playerId);
                // Give the touch gesture time to end after the form closes. Otherwise some
                // mobile clients immediately reopen the tool menu behind the selected action.
                menuCooldownUntil.set(playerId, system.currentTick + 30);
              }
            }

            function placementPreviewAtPlayer(player) {
              const rotationIndex = rotationFromYaw(player.getRotation().y);
              const target = placementTargetInFront(player, rotationIndex);
              return {
                dimension: player.dimension,
                rotationIndex,
                target,
                base: placementBase(target, rotationIndex),
                footprint: rotatedFootprint(rotationIndex)
              };
            }

            function translated(key, ...arguments_) {
              return { translate: key, with: arguments_.map(String) };
            }

            function showLockedPreview(player, playerId, preview) {
              const previous = lockedPreviews.get(playerId);
              if (previous && previous !== preview) removePreviewFrame(previous);
              lockedPreviews.set(playerId, preview);
              const frameVisible = ensurePreviewFrame(preview);
              const shown = frameVisible
                ? 1
                : (preview.frameFailures >= 3
                    ? renderPreviewOutline(preview.dimension, preview.base, preview.footprint)
                    : 1);
              safeActionBar(
                player,
                shown > 0
                  ? `§b${"$"}{BUILDING_NAME}: preview locked at X ${"$"}{preview.base.x}, Y ${"$"}{preview.base.y}, Z ${"$"}{preview.base.z}`
                  : "§cPreview locked, but its chunks are not currently visible"
              );
            }

            function refreshLockedPreviews() {
              const players = world.getPlayers();
              for (const [playerId, preview] of lockedPreviews) {
                const player = players.find((candidate) => candidate.id === playerId);
                if (!player) continue;
                if (ensurePreviewFrame(preview)) continue;
                if (preview.frameFailures >= 3 && isPreviewNearPlayer(player, preview)) {
                  renderPreviewOutline(preview.dimension, preview.base, preview.footprint);
                }
              }
            }

            function ensurePreviewFrame(preview) {
              try {
                if (preview.frameEntity && preview.frameEntity.isValid) {
                  preview.frameEntity.triggerEvent(PREVIEW_REFRESH_EVENT);
                  preview.frameFailures = 0;
                  return true;
                }
              } catch (_) {
                preview.frameEntity = undefined;
              }
              try {
                const frame = preview.dimension.spawnEntity(
                  PREVIEW_ENTITY_IDS[preview.rotationIndex],
                  preview.target
                );
                frame.triggerEvent(PREVIEW_REFRESH_EVENT);
                preview.frameEntity = frame;
                preview.frameFailures = 0;
                return true;
              } catch (_) {
                // Older or clone games can reject a custom client entity. Keep the particle
                // outline as a compatibility fallback after repeated failures. A single
                // transient chunk error must not make the preview alternate between both modes.
                preview.frameEntity = undefined;
                preview.frameFailures = (preview.frameFailures || 0) + 1;
                return false;
              }
            }

            function removePreviewFrame(preview) {
              if (!preview || !preview.frameEntity) return;
              try { preview.frameEntity.remove(); } catch (_) {}
              preview.frameEntity = undefined;
            }

            function cleanupStalePreviewFrames() {
              for (const dimensionName of ["overworld", "nether", "the_end"]) {
                try {
                  const dimension = world.getDimension(dimensionName);
                  for (const entityId of PREVIEW_ENTITY_IDS) {
                    for (const entity of dimension.getEntities({ type: entityId })) {
                      try { entity.remove(); } catch (_) {}
                    }
                  }
                } catch (_) {}
              }
            }

            function isPreviewNearPlayer(player, preview) {
              try {
                if (player.dimension.id !== preview.dimension.id) return false;
                const location = player.location;
                const maxX = preview.base.x + preview.footprint.x;
                const maxY = preview.base.y + SIZE.y;
                const maxZ = preview.base.z + preview.footprint.z;
                const dx = Math.max(preview.base.x - location.x, 0, location.x - maxX);
                const dy = Math.max(preview.base.y - location.y, 0, location.y - maxY);
                const dz = Math.max(preview.base.z - location.z, 0, location.z - maxZ);
                return dx * dx + dy * dy + dz * dz <= PREVIEW_VISIBLE_DISTANCE * PREVIEW_VISIBLE_DISTANCE;
              } catch (_) {
                return false;
              }
            }

            function renderPreviewOutline(dimension, base, footprint) {
              const min = { x: base.x, y: base.y, z: base.z };
              const max = {
                x: base.x + footprint.x,
                y: base.y + SIZE.y,
                z: base.z + footprint.z
              };
              const totalEdgeLength = 4 * (footprint.x + SIZE.y + footprint.z);
              // Short-lived dots make Clear/Move react quickly. Limit each refresh to roughly
              // 120 particles so continuous preview remains inexpensive on mobile devices.
              const spacing = Math.max(3, Math.ceil(totalEdgeLength / 120));
              const corners = [
                { x: min.x, y: min.y, z: min.z },
                { x: max.x, y: min.y, z: min.z },
                { x: min.x, y: max.y, z: min.z },
                { x: max.x, y: max.y, z: min.z },
                { x: min.x, y: min.y, z: max.z },
                { x: max.x, y: min.y, z: max.z },
                { x: min.x, y: max.y, z: max.z },
                { x: max.x, y: max.y, z: max.z }
              ];
              const edges = [
                [corners[0], corners[1]], [corners[2], corners[3]],
                [corners[4], corners[5]], [corners[6], corners[7]],
                [corners[0], corners[2]], [corners[1], corners[3]],
                [corners[4], corners[6]], [corners[5], corners[7]],
                [corners[0], corners[4]], [corners[1], corners[5]],
                [corners[2], corners[6]], [corners[3], corners[7]]
              ];
              let shown = 0;
              for (const edge of edges) {
                shown += drawPreviewEdge(dimension, edge[0], edge[1], spacing);
              }
              return shown;
            }

            function drawPreviewEdge(dimension, start, end, spacing) {
              const dx = end.x - start.x;
              const dy = end.y - start.y;
              const dz = end.z - start.z;
              const length = Math.max(Math.abs(dx), Math.abs(dy), Math.abs(dz));
              const segments = Math.max(1, Math.ceil(length / spacing));
              let shown = 0;
              for (let index = 0; index <= segments; index++) {
                const t = index / segments;
                try {
                  dimension.spawnParticle(PREVIEW_PARTICLE_ID, {
                    x: start.x + dx * t,
                    y: start.y + dy * t,
                    z: start.z + dz * t
                  });
                  shown++;
                } catch (_) {
                  // A distant edge can cross an unloaded chunk. The remaining visible edges
                  // still describe the footprint, and preview never modifies world blocks.
                }
              }
              return shown;
            }

            function requestPlacement(player, preview) {
              let playerId;
              try { playerId = player.id; } catch (_) { return; }
              if (activePlacements.has(playerId)) {
                // Touch clients can emit a second item callback while the player is moving or
                // double-tapping a flight control. Never treat it as cancellation: placement is
                // intentionally non-transactional, so stopping would leave a partial building.
                safeActionBar(player, "§eThis building is already being placed...");
                return;
              }
              if (queuedPlacements.has(playerId)) return;
              queuedPlacements.add(playerId);
              system.run(() => {
                queuedPlacements.delete(playerId);
                try {
                  startPlacement(player, preview);
                } catch (error) {
                  activePlacements.delete(playerId);
                  safeSend(player, `§cCould not start placement: ${"$"}{error}`);
                }
              });
            }

            function startPlacement(player, preview) {
              const playerId = player.id;
              if (activePlacements.has(playerId)) {
                safeActionBar(player, "§eThis building is already being placed...");
                return;
              }
              activePlacements.add(playerId);
              try {
                system.runJob(placeBuilding(player, playerId, preview));
              } catch (error) {
                activePlacements.delete(playerId);
                throw error;
              }
            }

            function safeSend(player, message) {
              try { player.sendMessage(message); } catch (_) {}
            }

            function safeActionBar(player, message) {
              try { player.onScreenDisplay.setActionBar(message); } catch (_) {}
            }

            function placementTargetInFront(player, rotationIndex) {
              const location = player.location;
              const forward = [
                { x: 0, z: 1 },
                { x: -1, z: 0 },
                { x: 0, z: -1 },
                { x: 1, z: 0 }
              ][rotationIndex];
              return {
                x: Math.floor(location.x + forward.x * 2),
                y: Math.floor(location.y),
                z: Math.floor(location.z + forward.z * 2)
              };
            }

            function rotationFromYaw(yaw) {
              const normalized = ((yaw % 360) + 360) % 360;
              if (normalized < 45 || normalized >= 315) return 0;
              if (normalized < 135) return 1;
              if (normalized < 225) return 2;
              return 3;
            }

            function rotatedPoint(x, z, rotationIndex) {
              switch (rotationIndex) {
                case 1: return { x: SIZE.z - 1 - z, z: x };
                case 2: return { x: SIZE.x - 1 - x, z: SIZE.z - 1 - z };
                case 3: return { x: z, z: SIZE.x - 1 - x };
                default: return { x, z };
              }
            }

            function rotatedFootprint(rotationIndex) {
              return rotationIndex % 2 === 0
                ? { x: SIZE.x, z: SIZE.z }
                : { x: SIZE.z, z: SIZE.x };
            }

            function placementBase(target, rotationIndex) {
              const rotatedAnchor = rotatedPoint(ANCHOR.x, ANCHOR.z, rotationIndex);
              return {
                x: target.x - rotatedAnchor.x,
                y: target.y - ANCHOR.y,
                z: target.z - rotatedAnchor.z
              };
            }

            function isHeightValid(dimension, base) {
              const heightRange = dimension.heightRange;
              return base.y >= heightRange.min && base.y + SIZE.y - 1 < heightRange.max;
            }

            // StructureManager places a rotated tile from its rotated minimum corner. The tile
            // extent is included in the transform so adjacent tiles remain adjacent after rotation.
            function rotatedTileOffset(tile, rotationIndex) {
              switch (rotationIndex) {
                case 1: return { x: SIZE.z - tile.z - tile.sz, z: tile.x };
                case 2: return { x: SIZE.x - tile.x - tile.sx, z: SIZE.z - tile.z - tile.sz };
                case 3: return { x: tile.z, z: SIZE.x - tile.x - tile.sx };
                default: return { x: tile.x, z: tile.z };
              }
            }

            function* placeBuilding(player, playerId, preview) {
              let placedSuccessfully = false;
              try {
                const dimension = preview.dimension;
                const rotationIndex = preview.rotationIndex;
                // Use the exact base drawn by preview. Never derive it again from player state.
                const base = preview.base;
                const heightRange = dimension.heightRange;
                const topY = base.y + SIZE.y - 1;
                // Script API exposes heightRange.max as an exclusive upper bound
                // (for example, Overworld -64..320 contains 384 valid layers).
                // Reject before placing the first tile so a too-tall building can
                // never be left half installed at the dimension ceiling.
                if (base.y < heightRange.min || topY >= heightRange.max) {
                  throw new Error(
                    `building height must stay between ${"$"}{heightRange.min} and ${"$"}{heightRange.max - 1}`
                  );
                }

                safeSend(player, `§ePlacing ${"$"}{BUILDING_NAME}...`);
                for (let index = 0; index < TILES.length; index++) {
                  const tile = TILES[index];
                  const offset = rotatedTileOffset(tile, rotationIndex);
                  world.structureManager.place(
                    tile.id,
                    dimension,
                    { x: base.x + offset.x, y: base.y + tile.y, z: base.z + offset.z },
                    {
                      rotation: ROTATIONS[rotationIndex],
                      includeBlocks: true,
                      includeEntities: false
                    }
                  );
                  const progress = Math.floor(((index + 1) * 100) / TILES.length);
                  safeActionBar(
                    player,
                    `§a${"$"}{BUILDING_NAME}: ${"$"}{progress}% (${"$"}{index + 1}/${"$"}{TILES.length})`
                  );
                  // One structure tile per tick keeps the Script API watchdog responsive.
                  yield;
                }
                safeSend(player, `§a${"$"}{BUILDING_NAME} placed successfully.`);
                placedSuccessfully = true;
              } catch (error) {
                safeSend(player, `§cCould not place ${"$"}{BUILDING_NAME}: ${"$"}{error}`);
              } finally {
                if (placedSuccessfully) {
                  removePreviewFrame(preview);
                  lockedPreviews.delete(playerId);
                }
                activePlacements.delete(playerId);
              }
            }
        """.trimIndent() + "\n"
            )
            // Entries start with the three text files. Four preview entity definitions follow, one
            // per rotation index, and their identifiers match PREVIEW_ENTITY_IDS in the script and
            // the client entity files in the resource pack.
            val entries = mutableListOf(item, itemJson, script)
            (0..3).forEach { index ->
                val configuration = """
        {
          "format_version": "1.21.90",
          "minecraft:entity": {
            "description": {
              "identifier": "$pack:building_preview_$index",
              "is_spawnable": false,
              "is_summonable": true
            },
            "component_groups": {
              "$pack:preview_lifetime": {
                "minecraft:timer": {
                  "looping": false,
                  "randomInterval": false,
                  "time": 30,
                  "time_down_event": {
                    "event": "$pack:despawn",
                    "target": "self"
                  }
                }
              },
              "$pack:despawn_now": {
                "minecraft:instant_despawn": {}
              }
            },
            "components": {
              "minecraft:physics": {
                "has_collision": false,
                "has_gravity": false
              },
              "minecraft:collision_box": {
                "width": 0.01,
                "height": 0.01
              },
              "minecraft:pushable": {
                "is_pushable": false,
                "is_pushable_by_piston": false
              },
              "minecraft:tick_world": {
                "radius": 2,
                "distance_to_players": 128,
                "never_despawn": true
              }
            },
            "events": {
              "minecraft:entity_spawned": {
                "add": {
                  "component_groups": ["$pack:preview_lifetime"]
                }
              },
              "$pack:refresh_preview": {
                "remove": {
                  "component_groups": ["$pack:preview_lifetime"]
                },
                "add": {
                  "component_groups": ["$pack:preview_lifetime"]
                }
              },
              "$pack:despawn": {
                "add": {
                  "component_groups": ["$pack:despawn_now"]
                }
              }
            }
          }
        }
    """.trimIndent() + "\n"
                // Each definition adds a 30-second timer group on spawn that leads to the despawn
                // event and instant_despawn. The refresh event removes and re-adds that group, and
                // the script triggers it every 20 ticks to keep a locked frame alive.
                entries += ArchiveSource(
                    "entities/building_preview_$index.json",
                    bytes = configuration.toByteArray(StandardCharsets.UTF_8)
                )
            }
            // Tile files are stored under structures/<namespace>/ with their packaged names. Their
            // content is read from the original files when the ZIP is written.
            tiles.forEach { tile ->
                entries += ArchiveSource(
                    "structures/$pack/${tile.structureName}.mcstructure",
                    File(tileDirectory, tile.tile.fileName)
                )
            }
            // Maps entry progress onto 30..80. With 10 entries, after the fifth: 30 + 5 × 50 / 10
            // = 55. This list always holds at least eight entries, and coerceAtLeast(1) keeps the
            // divisor positive.
            writeZip(destination, entries) { current, total -> progress(30 + current * 50 / total.coerceAtLeast(1)) }
        }

        /**
         * Writes the resource pack ZIP: one .lang file per locale, a manifest, the item icon and
         * its texture mapping, the preview particle and its dot texture, and per rotation a
         * preview geometry and client entity sharing one texture. No tile files are read here;
         * only the spec sizes, anchor, name, author, versions and the namespace are used.
         */
        fun writeResourcePack(
            destination: File,
            spec: StructureAddonMetadata,
            identity: StructureAddonIdentity
        ) {
            val pack = identity.namespace
            val addonName = spec.displayName

            // One .lang file per locale, holding the tool name and the placement menu labels.
            val languages = LinkedHashMap<String, String>()
            // localeStrings is read in order and stored in a LinkedHashMap, so languages.json
            // lists the locales in that same order.
            LocalizedStrings.localeStrings.forEach { (localeCode, labels) ->
                // Keep the building name on one line of the .lang file.
                fun oneLine(text: String): String = text
                    .replace('\n', ' ')
                    .replace('\r', ' ')
                    .replace('\t', ' ')
                // Each file holds nine key=value lines: the tool name (the locale's prefix
                // followed by the building name) and the eight UI keys used by the item and the
                // script, all built through LocalizedStrings.buildUiKey.
                languages[localeCode] =
                    "item.$pack:building_tool.name=${labels.placePrefix}${oneLine(addonName)}\n" +
                        LocalizedStrings.buildUiKey(pack, "tool_options") + "=${labels.toolOptions}\n" +
                    LocalizedStrings.buildUiKey(pack, "form_title") + "=${labels.formTitle}\n" +
                    LocalizedStrings.buildUiKey(pack, "place_at_preview") + "=${labels.placeAtPreview}\n" +
                    LocalizedStrings.buildUiKey(pack, "move_preview_here") + "=${labels.movePreviewHere}\n" +
                    LocalizedStrings.buildUiKey(pack, "clear_preview") + "=${labels.clearPreview}\n" +
                    LocalizedStrings.buildUiKey(pack, "preview_and_lock") + "=${labels.previewAndLock}\n" +
                    LocalizedStrings.buildUiKey(pack, "place_here") + "=${labels.placeHere}\n" +
                    LocalizedStrings.buildUiKey(pack, "cancel") + "=${labels.cancel}\n"
            }
            // Paths follow the locale codes, e.g. texts/en_US.lang for the code en_US.
            val locales = languages.mapTo(mutableListOf()) { (localeCode, content) ->
                ArchiveSource("texts/$localeCode.lang", bytes = content.toByteArray(StandardCharsets.UTF_8))
            }
            val version = AddonUtils.formatPackVersion(spec.contentVersion)
            val minimumEngine = spec.minEngineVersion.joinToString(", ")
            // The resource pack's name and description embed the display name, escaped the same
            // way as the behavior manifest values.
            val name = AddonUtils.escapeJsonString("$addonName resources")
            val description = AddonUtils.escapeJsonString("Self-contained icon for $addonName")
            val header = identity.resourceHeaderUuid
            val module = identity.resourceModuleUuid
            val author = AddonUtils.escapeJsonString(spec.author)
            // Its header UUID and version are the ones the behavior manifest lists as a
            // dependency. pack_scope world appears only in this manifest.
            val manifest = AddonUtils.createPackFile(
                "manifest.json",
                """
                {
                  "format_version": 2,
                  "header": {
                    "name": $name,
                    "description": $description,
                    "uuid": "$header",
                    "version": [$version],
                    "min_engine_version": [$minimumEngine],
                    "pack_scope": "world"
                  },
                  "modules": [
                    {
                      "type": "resources",
                      "uuid": "$module",
                      "version": [$version]
                    }
                  ],
                  "metadata": {
                    "authors": [$author],
                    "product_type": "addon",
                    "generated_with": {
                      "buildings_for_minecraft": ["1.0.0"]
                    }
                  }
                }
            """.trimIndent() + "\n"
            )
            // Maps the texture key ${pack}_building_tool, used by the item's minecraft:icon, to
            // the PNG written below at textures/items/building_tool.
            val itemTexture = AddonUtils.createPackFile(
                "textures/item_texture.json",
                """
        {
          "resource_pack_name": "$pack",
          "texture_name": "atlas.items",
          "texture_data": {
            "${pack}_building_tool": {
              "textures": "textures/items/building_tool"
            }
          }
        }
    """.trimIndent() + "\n"
            )
            // Builds a JSON array of the locale codes, with one quoted code per line in insertion
            // order.
            val languageIndex = AddonUtils.createPackFile(
                "texts/languages.json",
                languages.keys.joinToString(prefix = "[\n  \"", separator = "\",\n  \"", postfix = "\"\n]\n")
            )
            // A 32 × 32 pixel array in which every pixel stays 0 until the grid below paints it.
            // Pixels are indexed as y × 32 + x.
            val iconPixels = IntArray(32 * 32)
            val palette = mapOf(
                'G' to 0xFF004D40.toInt(),
                'K' to 0xFF000000.toInt(),
                'B' to 0xFF8D6E63.toInt(),
                'D' to 0xFF5D4037.toInt(),
                'T' to 0xFF009688.toInt(),
                'L' to 0xFF64FFDA.toInt()
            )
            // A 14 × 14 grid of characters. Each character found in palette becomes one coloured
            // cell; any other character, such as '.', leaves its cell at 0.
            val icon = listOf(
                ".....G........", "...DGTG.......", "..BGLTTG......",
                ".KGLTLG.......", ".GLTLG........", "GTTLGBD.......",
                ".GTG.KBD......", "..G...KBD.....", ".......KBD....",
                "........KBD...", ".........KBD..", "..........KBD.",
                "...........KB.", "..............",
            )
            for ((row, line) in icon.withIndex()) {
                for ((column, symbol) in line.withIndex()) {
                    val color = palette[symbol] ?: continue
                    for (offsetY in 0..1) for (offsetX in 0..1) {
                        // Each cell is drawn as a 2 × 2 block with a 2-pixel margin. Row r and
                        // column c cover pixel rows 2+2r..3+2r and columns 2+2c..3+2c, so the last
                        // cell (13, 13) reaches pixel 29 and stays inside the 32-pixel image.
                        iconPixels[(2 + row * 2 + offsetY) * 32 + 2 + column * 2 + offsetX] = color
                    }
                }
            }
            val itemIcon = ArchiveSource(
                "textures/items/building_tool.png",
                bytes = AddonUtils.encodePng(32, 32, iconPixels)
            )
            // The particle the script's fallback outline spawns: one particle per emission, with
            // no speed. Its identifier matches PREVIEW_PARTICLE_ID, and its texture path matches
            // the dot PNG below.
            val placementParticle = ArchiveSource(
                "particles/building_preview_outline.particle.json",
                bytes = ("""
        {
          "format_version": "1.10.0",
          "particle_effect": {
            "description": {
              "identifier": "$pack:building_preview_outline",
              "basic_render_parameters": {
                "material": "particles_blend",
                "texture": "textures/particle/building_preview_dot"
              }
            },
            "components": {
              "minecraft:emitter_lifetime_once": {
                "active_time": 0.05
              },
              "minecraft:emitter_rate_instant": {
                "num_particles": 1
              },
              "minecraft:emitter_shape_point": {
                "direction": [0, 0, 0]
              },
              "minecraft:particle_lifetime_expression": {
                "max_lifetime": 1.5
              },
              "minecraft:particle_initial_speed": 0,
              "minecraft:particle_appearance_billboard": {
                "size": [0.18, 0.18],
                "facing_camera_mode": "lookat_xyz",
                "uv": {
                  "texture_width": 16,
                  "texture_height": 16,
                  "uv": [0, 0],
                  "uv_size": [16, 16]
                }
              }
            }
          }
        }
    """.trimIndent() + "\n").toByteArray(StandardCharsets.UTF_8)
            )
            // A 16 × 16 round dot. Each pixel is coloured by its squared distance from the centre
            // (7.5, 7.5) in three bands, and is 0 outside them.
            val previewParticleTexture = ArchiveSource(
                "textures/particle/building_preview_dot.png",
                bytes = AddonUtils.encodePng(
                    16, 16,
                    IntArray(16 * 16) { pixel ->
                        val x = pixel % 16
                        val y = pixel / 16
                        // Examples: pixel (7, 7) gives 0.5 and takes the first band. (2, 7) gives
                        // 30.5 and takes the second. (1, 7) gives 42.5, just past the third band,
                        // and stays 0.
                        val distance = (x - 7.5) * (x - 7.5) + (y - 7.5) * (y - 7.5)
                        when {
                            distance <= 18.0 -> 0xFFF4FFFF.toInt()
                            distance <= 32.0 -> 0xFF20D9F2.toInt()
                            distance <= 42.0 -> 0x8020D9F2.toInt()
                            else -> 0
                        }
                    }
                )
            )
            // One geometry per rotation index, each a single cube covering the rotated footprint
            // and full height, enlarged by 0.03 on every side. The pivot is the rotated anchor,
            // computed like rotatedPoint in the script but without its -1, and the cube starts at
            // its negation. Example: sizeX 10, sizeZ 6, anchorX 3 and rotation 1 give pivot (6, 0,
            // 3), cube origin (-6.03, -0.03, -3.03) and size (6.06, sizeY + 0.06, 10.06).
            val previewGeometry = ArchiveSource(
                "models/entity/building_preview.geo.json",
                bytes = ("""
            {
              "format_version": "1.12.0",
              "minecraft:geometry": [
            ${(0..3).joinToString(",\n") { rotationIndex ->
                val footprintX = if (rotationIndex % 2 == 0) spec.sizeX else spec.sizeZ
                val footprintZ = if (rotationIndex % 2 == 0) spec.sizeZ else spec.sizeX
                val anchorX = minOf(
                    maxOf(spec.anchorX.toDouble(), 0.0),
                    spec.sizeX.toDouble()
                )
                val anchorY = 0.0
                val anchorZ = 0.0
                val originX: Double
                val originZ: Double
                when (rotationIndex) {
                    1 -> {
                        originX = spec.sizeZ - anchorZ
                        originZ = anchorX
                    }
                    2 -> {
                        originX = spec.sizeX - anchorX
                        originZ = spec.sizeZ - anchorZ
                    }
                    3 -> {
                        originX = anchorZ
                        originZ = spec.sizeX - anchorX
                    }
                    else -> {
                        originX = anchorX
                        originZ = anchorZ
                    }
                }
                val geometryName = "geometry.$pack.building_preview_$rotationIndex"
                """        {
                  "description": {
                    "identifier": "$geometryName",
                    "texture_width": 16,
                    "texture_height": 16,
                    "visible_bounds_width": ${footprintX + 4},
                    "visible_bounds_height": ${spec.sizeY + 4},
                    "visible_bounds_offset": [0, ${spec.sizeY / 2.0}, 0]
                  },
                  "bones": [{
                    "name": "outline",
                    "pivot": [$originX, $anchorY, $originZ],
                    "cubes": [{
                      "origin": [${-originX - 0.03}, ${-anchorY - 0.03}, ${-originZ - 0.03}],
                      "size": [${footprintX + 0.06}, ${spec.sizeY + 0.06}, ${footprintZ + 0.06}],
                      "uv": [0, 0]
                    }]
                  }]
                }"""
            }.prependIndent("    ")}
              ]
            }
        """.trimIndent() + "\n").toByteArray(StandardCharsets.UTF_8)
            )
            // A single flat-colour 16 × 16 texture shared by all four preview client entities.
            val previewTexture = ArchiveSource("textures/entity/building_preview.png", bytes = AddonUtils.encodePng(
                16, 16,
                IntArray(256) { 0xDC20D9F2.toInt() }
            ))
            // All locales and generated assets. Together with clients, they form one list whose
            // paths must all differ, which writeZip checks.
            val assets = locales + listOf(
                manifest, itemTexture, languageIndex, itemIcon, placementParticle,
                previewParticleTexture, previewGeometry, previewTexture
            )
            // One client entity per rotation index. Each identifier matches a behavior-side
            // preview entity and points at the geometry with the same index, so the entity type
            // the script spawns decides which rotation is drawn.
            val clients = (0..3).map { rotationIndex ->
                ArchiveSource(
                    "entity/building_preview_$rotationIndex.entity.json",
                    bytes = ("""
            {
              "format_version": "1.10.0",
              "minecraft:client_entity": {
                "description": {
                  "identifier": "$pack:building_preview_$rotationIndex",
                  "min_engine_version": "1.21.90",
                  "materials": {
                    "default": "entity_emissive_alpha"
                  },
                  "textures": {
                    "default": "textures/entity/building_preview"
                  },
                  "geometry": {
                    "default": "geometry.$pack.building_preview_$rotationIndex"
                  },
                  "render_controllers": ["controller.render.default"]
                }
              }
            }
        """.trimIndent() + "\n").toByteArray(StandardCharsets.UTF_8)
                )
            }
            // Written without a progress callback. build reports 82 before this write and 88 after
            // it.
            writeZip(destination, clients + assets)
        }

        /**
         * Writes sources into a new ZIP at destination, with entries sorted by path and all
         * stamped with one fixed time. Equal input therefore yields the same entry order and
         * times. Duplicate or unsafe paths stop the write with AddonBuildException. The optional
         * callback receives (entries written, total) after each entry.
         */
        fun writeZip(destination: File, sources: List<ArchiveSource>, progress: ((Int, Int) -> Unit)? = null) {
            // Sorting by path puts, for example, "entities/…" before "items/…" and "items/…"
            // before "manifest.json".
            val orderedSources = sources.sortedWith(compareBy(ArchiveSource::path))
            // Checked before the file is opened, so duplicate paths never create an archive file.
            if (orderedSources.map { it.path }.toSet().size != orderedSources.size) {
                fail("Archive contains duplicate paths")
            }
            ZipOutputStream(BufferedOutputStream(FileOutputStream(destination))).use { output ->
                output.setLevel(Deflater.DEFAULT_COMPRESSION)
                // 1980-01-01T00:00:00Z, the earliest time a ZIP entry can record.
                val zipTimestamp = 315532800000L
                // Rejects blank paths, paths starting with either slash, and any parent-directory
                // step written with either separator, such as "a/../b". An accepted path is used
                // unchanged as the entry name.
                orderedSources.forEachIndexed { fileIndex, source ->
                    if (
                        source.path.isBlank() || source.path.startsWith('/') || source.path.startsWith('\\') ||
                        source.path.contains("../") || source.path.contains("..\\")
                    ) {
                        fail("Unsafe archive path: ${source.path}")
                    }
                    val entry = ZipEntry(source.path)
                    entry.time = zipTimestamp
                    output.putNextEntry(entry)
                    // An entry takes its content from bytes when present. Only when bytes is null
                    // is file required; it is then streamed and closed within this entry. If both
                    // are null, requireNotNull throws, and build wraps that exception.
                    source.bytes?.let(output::write) ?: requireNotNull(source.file).inputStream()
                        .buffered()
                        .use { input -> input.copyTo(output) }
                    output.closeEntry()
                    // The count passed is 1-based, so the last call receives (size, size).
                    progress?.invoke(fileIndex + 1, orderedSources.size)
                }
            }
        }

        /**
         * Turns a display name into a file-name fragment in five steps: trim, replace each unsafe
         * run with one underscore, collapse repeated underscores, strip leading and trailing dots,
         * underscores and spaces, then keep at most 64 characters.
         */
        fun sanitizeName(value: String): String {
            val sanitized = value.trim()
                .replace(UNSAFE_CHARS_PATTERN, "_")
                .replace(UNDERSCORE_RUN_PATTERN, "_")
                .trim('.', '_', ' ')
                .take(64)
            // A name made only of unsafe characters, such as "!!!", becomes "_" and then empty, so
            // the fallback "building" is used.
            return sanitized.ifBlank { "building" }
        }

        /**
         * createTempFile reserves a unique name inside output. That file is then deleted and
         * recreated as a directory with the same name; if either step fails, the export stops.
         */
        @Throws(AddonBuildException::class, IOException::class)
        fun createTempBuildDir(output: File, slug: String): File {
            val temporary = File.createTempFile(".${slug}_build_", ".tmp", output)
            if (!temporary.delete() || !temporary.mkdir()) {
                fail("Could not create temporary add-on directory: ${temporary.absolutePath}")
            }
            return temporary
        }

        /**
         * Moves temporary onto destination in stages. A unique name is reserved next to
         * destination, the finished file is moved or copied there, the old destination is deleted,
         * and the staged file is renamed into place, with a copy as fallback. Staging beside
         * destination keeps the final rename within one directory.
         */
        fun replaceFile(temporary: File, destination: File) {
            val previous = File.createTempFile(".${destination.name}.", ".tmp", destination.parentFile)
            // createTempFile creates the file itself. It is deleted so that renameTo, whose
            // behaviour with an existing target depends on the platform, can move the new file
            // under the reserved name.
            if (!previous.delete()) fail("Could not prepare add-on output file")
            // If the rename fails, the content is copied and the source removed. A copy whose
            // source cannot be removed stops the export.
            if (!temporary.renameTo(previous)) {
                temporary.copyTo(previous, overwrite = true)
                if (!temporary.delete()) fail("Could not clean temporary add-on file")
            }
            // If the old file cannot be removed, the staged file is deleted before failing, so no
            // extra file stays in the output directory.
            if (destination.exists() && !destination.delete()) {
                previous.delete()
                fail("Could not replace add-on output: ${destination.absolutePath}")
            }
            // If the final rename fails, the staged file is copied over destination and then
            // deleted in finally, whether or not the copy succeeds.
            if (!previous.renameTo(destination)) {
                try {
                    previous.copyTo(destination, overwrite = true)
                } finally {
                    previous.delete()
                }
            }
        }

        /**
         * Deletes depth first: children go before their directory because File.delete refuses a
         * non-empty directory. Anything that still cannot be deleted is scheduled for removal when
         * the JVM exits.
         */
        fun deleteRecursively(file: File) {
            if (file.isDirectory) {
                file.listFiles().orEmpty().forEach(::deleteRecursively)
            }
            if (file.exists() && !file.delete()) file.deleteOnExit()
        }

        /**
         * Every validation failure goes through here. It produces an AddonBuildException without a
         * cause, which build rethrows unchanged.
         */
        private fun fail(message: String): Nothing {
            throw AddonBuildException(message, null)
        }
    }
}
