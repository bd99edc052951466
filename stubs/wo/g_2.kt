package wo

/** A shrunk class of a library under a renamed package that no jar has: a value handed back as it is. */
class g_2
