package properties

/** Stand-in for an SDK or library internal under a name no jar has (not served, not rebuilt): its holder (whose tracker stores the properties) and its context. */
class PropertyManager(@JvmField val holder: Holder, @JvmField val context: android.content.Context?) {
    /** The holder of the property tracker. */
    class Holder(@JvmField val tracker: Any?)
}
