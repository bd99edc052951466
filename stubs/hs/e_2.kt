package hs

/** Stand-in for an HTTP client library's event under a shrunk name no jar has (not served under this name): its name. */
class e_2(@JvmField val name: String)
