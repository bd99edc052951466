package peers

import androidx.webkit.internal.JavaScriptReplyProxyImpl
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import java.util.concurrent.Callable

/** Stand-in for the web view library's peer factory under the name the tree uses (no jar has it): kind 6 makes the reply proxy of a JavaScript message. */
class PeerFactory(private val boundary: Any, private val kind: Int) : Callable<Any> {
    override fun call(): Any = JavaScriptReplyProxyImpl(boundary as JsReplyProxyBoundaryInterface)
}
