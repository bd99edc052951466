package lo

/**
 * A shrunk class of a library under a renamed package that no jar has: a message loop's parts, its scope ([d]),
 * the block run on each message ([e]), its queue ([f]) and the count of messages still to handle ([g]).
 */
class r_2(@JvmField val d: Any?, @JvmField val e: Any?, @JvmField val f: Any?, @JvmField val g: Any?)
