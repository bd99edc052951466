package h7

import android.text.SpannableStringBuilder
import android.util.Pair
import java.util.TreeMap
import java.util.TreeSet

/** A node of a TTML document of the media player's subtitle decoder under a renamed name no jar has: its tag, text
 * (for a text node), times in microseconds (-9223372036854775807 when unset), region id (h), image id and children.
 * d collects the event times, g the image regions active at a time, i the text of each region active at a time; the
 * stand-in applies no styles (h leaves the text as it is). */
class c_2(
    @JvmField val tag: String?,
    @JvmField val text: String?,
    @JvmField val startTimeUs: Long,
    @JvmField val endTimeUs: Long,
    @JvmField val h: String,
    @JvmField val imageId: String?
) {
    @JvmField val children = ArrayList<c_2>()

    private fun isActive(timeUs: Long): Boolean =
        (startTimeUs == UNSET || startTimeUs <= timeUs) && (endTimeUs == UNSET || timeUs < endTimeUs)

    private fun regionOr(inherited: String): String = if (h.isEmpty()) inherited else h

    fun d(out: TreeSet<Long>, descendsP: Boolean) {
        if (startTimeUs != UNSET) out.add(startTimeUs)
        if (endTimeUs != UNSET) out.add(endTimeUs)
        for (child in children) child.d(out, descendsP || tag == "p")
    }

    fun g(timeUs: Long, regionId: String, out: MutableList<Pair<String, String>>) {
        if (!isActive(timeUs)) return
        val region = regionOr(regionId)
        if (tag == "div" && imageId != null) {
            out.add(Pair(region, imageId))
            return
        }
        for (child in children) child.g(timeUs, region, out)
    }

    fun i(timeUs: Long, descendsP: Boolean, regionId: String, outputs: TreeMap<String, k5.a_2>) {
        if (!isActive(timeUs)) return
        val region = regionOr(regionId)
        val builder = outputs.getOrPut(region) { k5.a_2() }
        val textOut = builder.a as SpannableStringBuilder
        when {
            text != null -> textOut.append(text)
            tag == "br" -> textOut.append('\n')
            else -> {
                for (child in children) child.i(timeUs, descendsP || tag == "p", region, outputs)
                if (tag == "p" && textOut.isNotEmpty() && textOut[textOut.length - 1] != '\n') textOut.append('\n')
            }
        }
    }

    fun h(timeUs: Long, styles: Map<String, Any?>, regions: Map<String, Any?>, regionId: String, outputs: TreeMap<String, k5.a_2>) {
    }

    companion object {
        const val UNSET = -9223372036854775807L
    }
}
