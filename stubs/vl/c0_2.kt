package vl

/** Stand-in for a library item class under a shrunk name no jar has (not served): app.common.EdgeToEdgeHelper's measured and collected items. */
open class c0_2
