package rm

/** A shrunk class of a library under a renamed package that no jar has: a session subscriber ([a]) and whether it wants sessions ([Subscriber.g]). */
class j_2(@JvmField val a: Subscriber = Subscriber()) {
    class Subscriber(@JvmField var enabled: Boolean = false) {
        fun g(): Boolean = enabled
    }
}
