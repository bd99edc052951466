package app.dispatch9

/** The user agent plugin's configuration under a shrunk name no jar has: the agent ([a]). */
class i1_2 {
    @JvmField var a: String = ""
}
