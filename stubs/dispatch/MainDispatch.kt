package dispatch

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/** Stand-in for the coroutine library's main dispatcher holder under this name (no jar has it). */
object MainDispatch {
    @JvmField val INSTANCE: MainCoroutineDispatcher = Dispatchers.Main
}
