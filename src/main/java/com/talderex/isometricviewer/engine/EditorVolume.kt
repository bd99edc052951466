/*
 * Describes an editor volume kept in a directory: its bounds, selection JSON, source world top and
 * optional catalog record, which it can write to volume.json or turn into a Building. equals,
 * hashCode and toString are written out so bounds is compared, hashed and printed by content
 * instead of array identity.
 */
package com.talderex.isometricviewer.engine

import java.io.File
import org.json.JSONArray
import org.json.JSONObject

data class EditorVolume(
    val directory: File,
    val bounds: IntArray,
    val selection: JSONObject,
    val sourceWorldTop: Int,
    val catalogRecord: String?
) {
    fun maskFile(): File = File(this.directory, "mask.bin")

    fun toBuilding(): Building {
        val directory = this.directory.absolutePath
        val bounds = this.bounds
        val boundSizeY = bounds[5]
        val centerX = bounds[4]
        // floorDiv rounds toward negative infinity, so negative coordinates land in the right
        // chunk: bounds[0] = -5 and bounds[1] = 20 give 1 - (-1) + 1 = 3 chunks, where plain
        // division would give 2.
        val numChunksX = Math.floorDiv(bounds[1], 16) - Math.floorDiv(bounds[0], 16) + 1
        val numChunksZ = Math.floorDiv(bounds[3], 16) - Math.floorDiv(bounds[2], 16) + 1
        // checkNotNull turns a null from the factory into an IllegalStateException.
        return checkNotNull(
            Building.FromBuildingFactory.create(
                false, directory, "blocks", sourceWorldTop,
                boundSizeY, centerX, numChunksX, numChunksZ, 99999999, true
            )
        )
    }

    fun writeVolumeJson() {
        // org.json drops a key whose value is null, so a null catalogRecord leaves that key out of
        // the file.
        val o = JSONObject().put("bounds", JSONArray(this.bounds.toList())).put("selection", this.selection)
            .put("worldTop", this.sourceWorldTop).put("catalogRecord", this.catalogRecord)
        File(this.directory, "volume.json").writeJson(o)
    }

    override fun toString(): String {
        val directory = this.directory
        return "EditorVolume(directory=" + directory + ", bounds=" + this.bounds.contentToString() +
                ", selection=" + selection + ", sourceWorldTop=" + this.sourceWorldTop +
                ", catalogRecord=" + this.catalogRecord + ")"
    }

    override fun hashCode(): Int {
        return (this.catalogRecord?.hashCode() ?: 0) + ((this.sourceWorldTop +
            (((this.bounds.contentHashCode() + (this.directory.hashCode() * 31)) * 31) + this.selection.hashCode()) * 31)
            * 31)
    }

    override fun equals(other: Any?): Boolean {
        return if (this !== other) {
            if (other !is EditorVolume) {
                false
            } else {
                this.directory == other.directory &&
                this.bounds.contentEquals(other.bounds) &&
                this.selection.equals(other.selection) &&
                this.sourceWorldTop == other.sourceWorldTop &&
                this.catalogRecord == other.catalogRecord
            }
        } else {
            true
        }
    }

    companion object
}
