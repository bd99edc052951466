package app.dispatch9

/** The user agent plugin's request step under a shrunk name no jar has: the agent it sets on each request. */
class k1_2(@JvmField val agent: String, @JvmField val continuation: Any?)
