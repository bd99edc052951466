package f9

/** The image loader's event listener under a shrunk name that no jar has. */
interface c_2
