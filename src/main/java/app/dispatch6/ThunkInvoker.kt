/*
 * Holds a kind, a receiver and an argument and defers a call until it is invoked. Kinds 0 to 27,
 * except 22, forward the cast pair to a static helper, while kind 22 stores the argument as a
 * back-handler callback. Kind 28 merges a freshly loaded batch into the items of a
 * BuildingCatalogAdapter, and any higher kind removes one key from that adapter's items and maps.
 * Both adapter branches end by refreshing the adapter and resetting the loader's item count.
 */
package app.dispatch6

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import app.actions.StringKeyFunction
import app.backhandler.BackHandlerController
import app.buildings.BuildingCatalogAdapter
import app.dispatch7.CallbackFunction
import com.talderex.buildingsformcpe.BuildingOnline
import com.inmobi.media.am_2
import com.inmobi.media.dl0
import com.inmobi.media.el0
import com.inmobi.media.kn0
import com.inmobi.media.ln0
import com.inmobi.media.od_2
import com.yandex.mobile.ads.common.AdRequestError
import yads.bq0
import yads.d9_2
import yads.dj2
import yads.dt5
import yads.dw1
import yads.ep
import yads.gb1
import yads.gs5
import yads.gt5
import yads.is5
import yads.jl5
import yads.ko_2
import yads.lr0
import yads.ni2
import yads.oa1
import yads.ot5
import yads.pt5
import yads.qt5
import yads.rt5
import yads.tr5
import yads.tx0
import yads.uw1
import yads.wz1
import yads.x81
import yads.xh0
import yads.z71
import yads.zs5

class ThunkInvoker(@JvmField val kind: Int, @JvmField val receiver: Any?, @JvmField val argument: Any?) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        0 -> dt5.a(receiver as dt5, argument as is5)
        1 -> ep.a(receiver as Context, argument as ep)
        2 -> gs5.a(receiver as gs5, argument as AdRequestError)
        3 -> gs5.a(receiver as gs5, argument as is5)
        4 -> gt5.a(receiver as gt5, argument as AdRequestError)
        5 -> gt5.a(receiver as gt5, argument as com.yandex.mobile.ads.nativeads.g_2)
        6 -> jl5.a(receiver as ImageView, argument as View)
        7 -> ko_2.a(receiver as ko_2, argument as d9_2)
        8 -> lr0.a(receiver as View.OnClickListener, argument as View)
        9 -> ni2.a(receiver as kotlin.jvm.internal.e0_2, argument as dj2)
        10 -> oa1.a(receiver as oa1, argument as d9_2)
        11 -> qt5.a(receiver as qt5, argument as ot5)
        12 -> qt5.a(receiver as qt5, argument as tr5)
        13 -> qt5.a(receiver as qt5, argument as is5)
        14 -> rt5.a(receiver as rt5, argument as pt5)
        15 -> rt5.a(receiver as rt5, argument as AdRequestError)
        16 -> tx0.a(receiver as gb1, argument as bq0)
        17 -> uw1.a(receiver as uw1, argument as dw1)
        18 -> xh0.a(receiver as xh0, argument as Bitmap)
        19 -> z71.a(receiver as x81, argument as wz1)
        20 -> zs5.a(receiver as zs5, argument as is5)
        21 -> zs5.a(receiver as zs5, argument as tr5)
        // Only assigns the callback and returns Unit; nothing is called here.
        22 -> {
            (receiver as BackHandlerController).callback = argument as () -> Unit
            Unit
        }
        23 -> com.inmobi.media.c_2.a(receiver as com.inmobi.media.c_2, argument as od_2)
        24 -> el0.a(receiver as View, argument as dl0)
        25 -> ln0.a(receiver as View, argument as kn0)
        26 -> com.inmobi.media.r_2.a(receiver as Context, argument as com.inmobi.media.l_2)
        27 -> com.inmobi.media.x_2.b(receiver as am_2, argument as Context)
        28 -> {
            val outer = receiver as BuildingCatalogAdapter
            val fresh = argument as List<*>
            val pageSize = outer.pageSize
            val itemCount = outer.items
            // This runs before the batch is merged, and its result decides which keys are
            // prefetched afterwards.
            val sourceReset = outer.resetIfSourceChanged()
            // Keep only the first building for every key in the loaded batch
            val seenKeys = HashSet<Any?>()
            val pageBuilds = ArrayList<BuildingOnline>()
            // Example: a batch [A(k1), B(k2), C(k1)] leaves pageBuilds as [A, B].
            for (item in fresh) {
                val build = item as BuildingOnline
                if (seenKeys.add(BuildingCatalogAdapter.resolveKey(build))) {
                    pageBuilds.add(build)
                }
            }
            // An empty batch inserts nothing, and keys are prefetched only if the source was
            // reset.
            if (pageBuilds.isEmpty()) {
                if (sourceReset) {
                    val keys = dt.o_2.u1(dt.o_2.Q0(itemCount), pageSize)
                    outer.prefetchStates(outer.page, keys, true)
                }
            } else {
                // Holds the same keys as seenKeys, collected again from pageBuilds.
                val duplicateKeys = HashSet<Any?>()
                for (build in pageBuilds) {
                    duplicateKeys.add(BuildingCatalogAdapter.resolveKey(build))
                }
                // Drop older copies, then put the new buildings at the top
                dt.t_2.D0(itemCount, CallbackFunction(duplicateKeys, outer))
                outer.collectPendingKeys(pageBuilds)
                // New buildings go in front, in batch order: [X, Y] plus batch [A, B] becomes [A,
                // B, X, Y].
                itemCount.addAll(0, pageBuilds)
                // The count is set after the insert, so it includes the new buildings, and it is
                // passed false, unlike the removal branch.
                outer.loader.setItemCount(outer.countItems(), false)
                outer.notifyDataSetChanged()
                // The prefetch keys come from the whole item list after a reset, or only from the
                // new batch otherwise; in both cases they are passed with pageSize.
                val handler = if (sourceReset) dt.o_2.u1(dt.o_2.Q0(itemCount), pageSize) else dt.o_2.u1(pageBuilds, pageSize)
                outer.prefetchStates(outer.page, handler, true)
            }
            Unit
        }
        else -> {
            val outer = receiver as BuildingCatalogAdapter
            val sourceKey = argument as String
            // The key is removed from all four maps, and the view refreshed, only when D0 reports
            // true.
            if (dt.t_2.D0(outer.items, StringKeyFunction(sourceKey, 4))) {
                outer.stateByKey.remove(sourceKey)
                outer.loadedKeys.remove(sourceKey)
                outer.pendingKeys.remove(sourceKey)
                outer.sessionStates.remove(sourceKey)
                outer.notifyDataSetChanged()
                outer.loader.setItemCount(outer.countItems(), true)
            }
            Unit
        }
    }
}
