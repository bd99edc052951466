package app.core4

/** Stand-in for an SDK or library internal under a name no jar has (not served, not rebuilt): a connection's session and its protocol name. */
class SessionState(@JvmField var session: Any?) {
    @JvmField var name: String? = null
}
