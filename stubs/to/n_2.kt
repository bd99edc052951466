package to

/** A shrunk class of a library under a renamed package that no jar has: the sessions component, its app ([a]: the lifecycle listeners [App.j]) and its settings ([b]). */
class n_2(@JvmField val a: App = App(), @JvmField val b: Settings = Settings()) {
    class App {
        @JvmField val j = ArrayList<Any?>()
        fun b() {}
    }

    /** Two sources of the enabled flag, read in order. */
    class Settings(@JvmField val a: Flag = Flag(), @JvmField val b: Flag = Flag()) {
        fun b() {}
    }

    class Flag(@JvmField var value: Boolean? = null) {
        fun b(): Boolean? = value
    }
}
