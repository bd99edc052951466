package wo

/** A shrunk class of a library under a renamed package that no jar has: the remote settings fetcher, its repository ([e], which keeps the settings handed to [Repository.c]) and the default cache time ([g], seconds). */
class c_2(@JvmField val e: Repository = Repository()) {
    class Repository {
        @JvmField var last: g_2? = null
        fun c(settings: g_2) {
            last = settings
        }
    }

    /** engine2: made from its dependencies (app.core6.MultiHolder's provider): context, installations, app info, fetcher, store. */
    constructor(context: app.runtime.a1_2, installations: com.google.firebase.installations.FirebaseInstallationsApi, appInfo: to.b_2,
        fetcher: d_2, store: m_2) : this()

    companion object {
        @JvmField val g = 86400
    }
}
