package platform

/* Stand-ins for the UI toolkit's composition locals under the names the tree uses (no jar has them). */

/** The view configuration a composition reads. */
class EditorMode

/** The keys of the locals a layout reads. */
object LocalValues {
    @JvmField val density: Any = "density"
    @JvmField val layoutDirection: Any = "layoutDirection"
    @JvmField val viewConfiguration: Any = "viewConfiguration"
}
