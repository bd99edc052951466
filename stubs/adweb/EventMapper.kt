package adweb

import android.webkit.WebView
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.WebViewCallbacks
import nodes.LayoutNodeValues
import nodes.NodeOps
import runtime.ComposeEffects
import runtime.GroupComposer
import ui.UiModifier

/** Stand-in for the Moloco SDK's web view composable under a name no jar has (not served): a node that holds the ad's web view, its modifier and its callbacks. */
object EventMapper {
    private fun setter(name: String): (Any?, Any?) -> Unit = { node, value -> (node as? LayoutNodeValues)?.values?.put(name, value) }

    private val setView = setter("view")
    private val setModifier = setter("modifier")
    private val setCallbacks = setter("callbacks")

    @JvmStatic
    fun WebContent(webView: WebView, modifier: UiModifier, callbacks: WebViewCallbacks, composer: GroupComposer, changed: Int) {
        composer.startNode()
        if (composer.inserting) composer.createNode(NodeOps.factory) else composer.useNode()
        ComposeEffects.setNodeValue(webView, composer, setView)
        ComposeEffects.setNodeValue(modifier, composer, setModifier)
        ComposeEffects.setNodeValue(callbacks, composer, setCallbacks)
        composer.endGroup(true)
    }
}
