package k5

/** The media player's subtitle cue builder under a shrunk name no jar has: its text (a), line (e), line type (f), line
 * anchor (g), position (h), text size type (j), text size (k), size (l) and vertical type (p); a() builds the cue. */
class a_2 {
    @JvmField var a: CharSequence = android.text.SpannableStringBuilder()
    @JvmField var e = -3.4028235E38f
    @JvmField var f = Int.MIN_VALUE
    @JvmField var g = Int.MIN_VALUE
    @JvmField var h = -3.4028235E38f
    @JvmField var j = Int.MIN_VALUE
    @JvmField var k = -3.4028235E38f
    @JvmField var l = -3.4028235E38f
    @JvmField var p = Int.MIN_VALUE

    fun a(): b_2 = b_2(a, null, null, null, e, f, g, h, Int.MIN_VALUE, j, k, l, -3.4028235E38f, false, -16777216, p, 0f)
}
