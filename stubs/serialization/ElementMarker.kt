package serialization

/** The serialization library's element marker under a renamed name no jar has: whether the element read last was absent and nullable. */
class ElementMarker {
    @JvmField var isUnmarkedNull = false
}
