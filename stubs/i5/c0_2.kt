package i5

/** Stand-in for a media decoder's output under a shrunk name no jar has (not served): what a decode gives. */
open class c0_2
