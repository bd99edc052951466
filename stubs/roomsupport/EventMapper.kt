package roomsupport

import android.os.CancellationSignal
import java.util.concurrent.Callable

/** Stand-in for the database library's query runner under the name the tree uses (no jar has it): runs the query unless cancelled. */
object EventMapper {
    @JvmStatic
    suspend fun execute(database: Any?, signal: CancellationSignal, query: Callable<*>): Any? {
        signal.throwIfCanceled()
        return query.call()
    }
}
