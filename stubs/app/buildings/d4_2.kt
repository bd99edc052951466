package app.buildings

/** Stand-in for a library internal under a shrunk name (no jar has it): a deferred step of a kind with a key and a result, handed to vf_2.d0. */
class d4_2(@JvmField val kind: Int, @JvmField val key: String, @JvmField val result: Result<*>)
