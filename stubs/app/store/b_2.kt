package app.store

import java.io.IOException

/** Stand-in for the preferences store's corruption error under a shrunk name no jar has. */
class b_2(message: String) : IOException(message)
