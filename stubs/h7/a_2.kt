package h7

/** A TTML span that marks text to drop from a cue (a deleted ruby or a line-break placeholder), under a renamed name no jar has. */
class a_2
