/*
 * A value pair of a chunk key and a buffer range: two spans are equal when both the chunk and the
 * range are equal, and the hash is the chunk hash times 31 plus the range hash.
 */
package com.talderex.isometricviewer.engine;

public final class ChunkSpan {
    public final ChunkKey chunk;
    public final BufferRange range;

    public ChunkSpan(ChunkKey chunk, BufferRange range) {
        this.chunk = chunk;
        this.range = range;
    }

    @Override
    public boolean equals(Object o) {
        if(this != o) {
            if(o instanceof ChunkSpan) {
                ChunkSpan e = (ChunkSpan)o;
                if(this.chunk.equals(e.chunk) && this.range.equals(e.range)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.range.hashCode() + this.chunk.hashCode() * 0x1F;
    }

    @Override
    public String toString() {
        return "Span(chunk=" + this.chunk + ", range=" + this.range + ")";
    }
}
