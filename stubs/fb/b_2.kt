package fb

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.q_2

/** Stand-in for the Moloco SDK's ad badge composables under a shrunk name (not served): what they were handed is recorded. */
object b_2 {
    @JvmField val recorded = ArrayList<Any?>()

    @JvmStatic fun b(changed: Int, composer: n0.p_2, onClick: Function1<*, *>, scope: z0.n_2) {
        recorded.add(listOf(changed, composer, onClick, scope))
    }

    @JvmStatic fun b(changed: Int, composer: androidx.compose.runtime.Composer, onClick: Function1<*, *>, modifier: androidx.compose.ui.Modifier) {
        recorded.add(listOf(changed, composer, onClick, modifier))
    }

    @JvmStatic fun d(params: q_2, scope: z0.n_2, composer: n0.p_2, changed: Int) {
        recorded.add(listOf(params, scope, composer, changed))
    }
}
