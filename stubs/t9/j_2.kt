package t9

/** Stand-in for the image loader's options under a shrunk name no jar has (not served). */
class j_2
