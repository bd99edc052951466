package w0

/** The scope a UI toolkit value transform runs in, under a renamed name no jar has. */
interface TransformScope
