/*
 * Identifies a chunk column and optional section as a hash key, and carries mutable attachments
 * that equality and hashing ignore.
 */
package com.talderex.isometricviewer.engine

class ChunkKey(val chunkX: Int, val chunkZ: Int, val sectionKey: Int?) {
    var owner: BoundingBox? = null
    var rendererPtr: Long? = null
    var cachedList: ArrayList<BufferRange>? = null

    fun getOrCreateList(): ArrayList<BufferRange> = cachedList ?: ArrayList<BufferRange>().also { cachedList = it }

    override fun equals(other: Any?): Boolean = other is ChunkKey &&
        chunkX == other.chunkX && chunkZ == other.chunkZ && sectionKey == other.sectionKey

    /**
     * For chunkX 2 and chunkZ 3, the base is 2*31+3 = 65. With sectionKey 5 the hash is 5+65*31 =
     * 2020; with null it stays 65.
     */
    override fun hashCode(): Int {
        val r = chunkX
        val chunkResult = r * 31 + chunkZ
        val layerValue = sectionKey
        return if (layerValue != null) layerValue + chunkResult * 31 else chunkResult
    }
}
