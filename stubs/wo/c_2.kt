package wo

/** A shrunk class of a library under a renamed package that no jar has: the remote settings fetcher, its repository ([e], which keeps the settings handed to [Repository.c]) and the default cache time ([g], seconds). */
class c_2(@JvmField val e: Repository = Repository()) {
    class Repository {
        @JvmField var last: g_2? = null
        fun c(settings: g_2) {
            last = settings
        }
    }

    companion object {
        @JvmField val g = 86400
    }
}
