package androidx.room;

/**
 * Stand-in for a shrunk class under this name (the disk cache's entry editor, placed in this
 * package by the shrinker); no published Room has it. diskcache.DiskCacheEntry only holds it.
 */
public class f_2 {
}
