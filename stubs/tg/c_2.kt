package tg

/** Stand-in for a subtitle decoder's output under a shrunk name no jar has (not served): what a decode gives. */
open class c_2
