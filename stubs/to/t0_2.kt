package to

/** A shrunk class of a library under a renamed package that no jar has: where a session's details came from. */
enum class t0_2 { FALLBACK }
