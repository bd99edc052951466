package um

/** A shrunk class of a library under a renamed package that no jar has (not served, not rebuilt): a keyed entry; [h0_2] holds its key. */
open class v1_2
