package setup

/** A shrunk class of the in-tree mediation SDK under a renamed package that no jar has: the manager builder's settings (placements, test mode, the consent flow's present settings, the import state). */
open class BitmapPool {
    /** The consent flow's present settings. */
    class PresentConfig {
        @JvmField var autoPresent = false
        @JvmField var tabsMenu: Any? = null
        @JvmField var tabsActivity: Any? = null
        @JvmField var tag: String? = null
        @JvmField var flag = false
    }

    @JvmField val placements = HashMap<String, String>()
    @JvmField var presentConfig: PresentConfig? = null
    @JvmField var testMode = false
    @JvmField var importState: Any? = null
}
