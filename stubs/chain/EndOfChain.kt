package chain

/** Stand-in for the UI toolkit's end mark of a persistent ordered set's links (its own is internal). */
object EndOfChain
