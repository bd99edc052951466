package p9

/** Stand-in for the image loader's default request options under a shrunk name no jar has (not served). */
class b_2
