/*
 * Export statistics, each carrying a lowercase snake-case key string; UNKNOWN holds "unknown".
 */
package com.talderex.isometricviewer.addon;

public enum ExportField {
    VOLUME("volume"),
    WIDTH("size_x"),
    HEIGHT("size_y"),
    DEPTH("size_z"),
    TILE_COUNT("tile_count"),
    STRUCTURE_BYTES("structure_bytes"),
    UNKNOWN("unknown");

    public final String key;

    ExportField(String key) {
        this.key = key;
    }
}
