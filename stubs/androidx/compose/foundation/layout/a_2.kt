package androidx.compose.foundation.layout

/** Stand-in for the UI toolkit's box scope under a shrunk name no jar has: the one scope instance (a). */
class a_2 private constructor() {
    companion object {
        @JvmField val a = a_2()
    }
}
