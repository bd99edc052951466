/*
 * Binds a fixed set of arguments into a one-argument function. Invoking it with a response casts
 * that response to a nullable List. It passes the List after every other stored value except kind,
 * to b50.a when kind is 0 and to b50.b for any other kind.
 */
package app.dispatch7



import com.inmobi.media.b50
import com.inmobi.media.i40
import com.inmobi.media.o40
import com.inmobi.media.z40

import java.util.ArrayList
import java.util.concurrent.atomic.AtomicInteger

import kotlin.jvm.internal.g0_2

class ListInvoker(
    val owner: b50,
    val context: g0_2,
    val items: ArrayList<*>,
    val counter: AtomicInteger,
    val handler: o40,
    val callback: g0_2,
    delegate: z40,
    val config: i40,
    val kind: Int
) : (Any?) -> Any? {

    val delegate: (Any?) -> Any? = delegate

    override fun invoke(response: Any?): Any? {
        return when (kind) {
            0 -> {
                // A non-null response that is not a List throws ClassCastException at the cast; a
                // null response is passed on unchanged.
                b50.a(
                    owner,
                    context,
                    items,
                    counter,
                    handler,
                    callback,
                    delegate,
                    config,
                    response as List<*>?
                )
            }

            else -> {
                b50.b(
                    owner,
                    context,
                    items,
                    counter,
                    handler,
                    callback,
                    delegate,
                    config,
                    response as List<*>?
                )
            }
        }
    }
}
