package to

/** Stand-in for Firebase Sessions' session start event under its shrunk name: the session [a] and the application [b]. */
class l0(@JvmField val a: q0_2, @JvmField val b: m0_2)
