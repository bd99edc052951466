/*
 * Provides one Comparator whose kind picks the ordering, with each branch casting both values to
 * its own type. A comparator therefore must only be given values of the type its kind expects, or
 * the casts throw. Several branches sort in descending order by swapping x and y. Branch 22 builds
 * fresh ModeComparator(25) and ModeComparator(26) instances to rank lists by their largest
 * element. Every kind above 28 uses the final branch.
 */
package app.dispatch6

import android.graphics.Rect
import android.view.View
import app.dispatch2.RequestParams
import app.worlds.WorldEntry
import com.google.common.collect.ComparisonChain
import com.velvovik.adapters.exchange.rendering.bidding.b_2
import java.io.File
import java.util.Collections
import yads.gr4
import yads.ns1
import yads.qs1
import yads.rs_2
import yads.ss_2
import yads.uz2

class ModeComparator(@JvmField val kind: Int) : Comparator<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun compare(x: Any?, y: Any?): Int = when (kind) {
        0 -> qs1.a(x as ns1, y as ns1)
        1 -> ss_2.a(x as rs_2, y as rs_2)
        2 -> uz2.a(x as gr4, y as gr4)
        3 -> {
            x as hh.b_2
            y as hh.b_2
            // Sorts ascending by c, and breaks ties by b.
            Integer.compare(x.c, y.c).takeIf { it != 0 } ?: x.b.compareTo(y.b)
        }
        4 -> {
            // Sorts by span, second minus first, ascending: (2, 5) has span 3 and comes before (1,
            // 10), which has span 9.
            x as Pair<*, *>
            y as Pair<*, *>
            (x.second as Number).toInt() - (x.first as Number).toInt() -
                    ((y.second as Number).toInt() - (y.first as Number).toInt())
        }
        5 -> {
            x as j7.d_2
            y as j7.d_2
            Integer.compare(x.a.b, y.a.b)
        }
        6 -> {
            x as j7.c_2
            y as j7.c_2
            java.lang.Long.compare(x.b, y.b)
        }
        7 -> {
            x as kh.j_2
            y as kh.j_2
            b_2.b(x.a.c, y.a.c)
        }
        8 -> {
            x as WorldEntry
            y as WorldEntry
            // Newest first
            compareValues(y.lastPlayed.time, x.lastPlayed.time)
        }
        9 -> {
            x as n0.l0
            y as n0.l0
            compareValues(x.b, y.b)
        }
        10 -> {
            x as ByteArray
            y as ByteArray
            // Shorter arrays first, equal lengths compared byte by byte
            if (x.size == y.size) {
                var diff = 0
                for (i in x.indices) {
                    if (x[i] != y[i]) {
                        diff = x[i] - y[i]
                        break
                    }
                }
                diff
            } else {
                x.size - y.size
            }
        }
        11 -> {
            x as ph.d_2
            y as ph.d_2
            // Sorts descending by b.
            Integer.compare(y.b, x.b)
        }
        12 -> {
            x as File
            y as File
            // Puts the most recently modified file first.
            java.lang.Long.compare(y.lastModified(), x.lastModified())
        }
        13 -> {
            x as um.v1_2
            y as um.v1_2
            (x as um.h0_2).a.compareTo((y as um.h0_2).a)
        }
        14 -> {
            x as xh.d_2
            y as xh.d_2
            Integer.compare(x.a.b, y.a.b)
        }
        15 -> {
            x as xh.c_2
            y as xh.c_2
            java.lang.Long.compare(x.b, y.b)
        }
        16 -> {
            x as File
            y as File
            // Sorts file names in reverse lexicographic order.
            y.name.compareTo(x.name)
        }
        17 -> {
            x as File
            y as File
            // Only the first xm.a_2.f characters are compared, and a name shorter than that makes
            // substring throw.
            x.name.substring(0, xm.a_2.f).compareTo(y.name.substring(0, xm.a_2.f))
        }
        18 -> {
            x as y1.f0_2
            y as y1.f0_2
            val posX = x.G.o.F
            val posY = y.G.o.F
            // Sorts by float position, and a tie falls back to the values returned by q().
            if (posX == posY) {
                compareValues(x.q(), y.q())
            } else {
                java.lang.Float.compare(posX, posY)
            }
        }
        19 -> {
            x as RequestParams
            y as RequestParams
            // Puts higher priority first.
            y.priority - x.priority
        }
        20 -> {
            x as Int
            y as Int
            // -1 sorts before every other value
            when {
                // Example: [3, -1, 1] sorts to [-1, 1, 3].
                x == -1 -> if (y == -1) 0 else -1
                y == -1 -> 1
                else -> x - y
            }
        }
        21 -> {
            // Returns 0 for every pair, so a stable sort keeps the input order.
            x as Int?
            y as Int?
            0
        }
        22 -> {
            x as List<yh.l_2>
            y as List<yh.l_2>
            // Lists are ranked by three keys in turn: the sign of comparing their maxima under
            // ordering 25, then their size, then their maxima under ordering 26. An empty list
            // makes Collections.max throw.
            ComparisonChain.start().compare(yh.l_2.c(Collections.max(x, ModeComparator(25)), Collections.max(y, ModeComparator(25))), 0)
                    .compare(x.size, y.size)
                    .compare(Collections.max(x, ModeComparator(26)), Collections.max(y, ModeComparator(26)), ModeComparator(26))
                    .result()
        }
        23 -> {
            x as List<yh.d_2>
            y as List<yh.d_2>
            // Compares the natural maxima of both lists with c, so both lists must be non-empty.
            Collections.max(x).c(Collections.max(y))
        }
        24 -> {
            x as List<yh.i_2>
            y as List<yh.i_2>
            // Looks only at the first element of each list, so an empty list throws.
            x[0].c(y[0])
        }
        25 -> yh.l_2.c(x as yh.l_2, y as yh.l_2)
        26 -> {
            x as yh.l_2
            y as yh.l_2
            val priority = x.k
            val secondary = if (x.g && x.j) yh.m_2.j else yh.m_2.j.reverse()
            val tertiary = if (x.h.y) yh.m_2.j.reverse() else yh.m_2.k
            // The secondary and tertiary orderings are chosen from the flags of x alone (g, j and
            // h.y).
            ComparisonChain.start().compare(priority, y.k, tertiary)
                    .compare(x.l, y.l, secondary)
                    .compare(priority, y.k, secondary)
                    .result()
        }
        27 -> {
            x as View
            y as View
            if (x === y) {
                0
            } else {
                // When the views are different instances, they are ordered by the top of the
                // looked-up rect, then by its bottom.
                val rects = z1.g1_2.d
                val rectX = rects.g(x) as Rect
                val rectY = rects.g(y) as Rect
                val dtop = rectX.top - rectY.top
                if (dtop == 0) rectX.bottom - rectY.bottom else dtop
            }
        }
        28 -> {
            x as View
            y as View
            if (x === y) {
                0
            } else {
                val rects = z1.g1_2.d
                val rectX = rects.g(x) as Rect
                val rectY = rects.g(y) as Rect
                // Views are ordered by left, then by right, and the difference is multiplied by
                // z1.g1_2.c, so a negative c reverses the order.
                val dleft = rectX.left - rectY.left
                if (dleft == 0) {
                    (rectX.right - rectY.right) * z1.g1_2.c
                } else {
                    dleft * z1.g1_2.c
                }
            }
        }
        else -> {
            // Sorts by b descending, then by c ascending, then by d ascending.
            x as zh.g_2
            y as zh.g_2
            Integer.compare(y.b, x.b).takeIf { it != 0 }
                    ?: x.c.compareTo(y.c).takeIf { it != 0 }
                    ?: x.d.compareTo(y.d)
        }
    }
}
