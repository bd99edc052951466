package g1

import androidx.compose.ui.graphics.Color

/** Stand-in for the Moloco SDK's colours under a shrunk name no jar has, as packed Compose colours: b the player's background (black), d its controls' tint (white), i no tint. */
object r_2 {
    @JvmField val b: Long = Color.Black.value.toLong()
    @JvmField val d: Long = Color.White.value.toLong()
    /** No tint (i): an icon drawn in its own colours. */
    @JvmField val i: Long = Color.Unspecified.value.toLong()
}
