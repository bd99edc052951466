package z0

import androidx.compose.ui.Alignment

/** Stand-in for the Moloco SDK's alignments under a shrunk name no jar has: c the mute button's (top end), j the playback controls' (bottom start), i the web view ad's policy button (top start). */
object b_2 {
    /** A box's default alignment (g): top start, as the alignment stand-in (app.common.EdgeToEdgeHelper's VAST box). */
    @JvmField val g: ui.ContentAlignment = ui.Alignments.topStart
    @JvmField val c: Alignment = Alignment.TopEnd
    @JvmField val j: Alignment = Alignment.BottomStart
    @JvmField val i: Alignment = Alignment.TopStart
}
