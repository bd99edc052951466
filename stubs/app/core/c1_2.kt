package app.core

import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.runtime.DisposableEffectResult

/** Stand-in for the merged dispose handles of the Moloco ad renderer under a shrunk name no jar has (not served, not rebuilt): kind 2, the web view container's, takes the ad's web view out of its parent when the composition leaves. */
class c1_2(@JvmField val webView: WebView, @JvmField val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        (webView.parent as? ViewGroup)?.removeView(webView)
    }
}
