package saving

import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

/**
 * Stand-in for the text library's internal save step under a name no jar has: a value is saved through its saver in
 * the given scope, a null value as false. The savers here keep a saveable value as it is.
 */
object SaveHelper {
    @JvmField val entryValueSaver: Saver<Any?, Any> = Saver(save = { it }, restore = { it })
    @JvmField val packedSaver: Saver<Any?, Any> = Saver(save = { (it as? packing.PackedLong)?.value ?: it }, restore = { it })
    @JvmField val pairSecondSaver: Saver<Any?, Any> = Saver(save = { it }, restore = { it })

    @JvmStatic fun save(value: Any?, saver: Saver<Any?, Any>, scope: SaverScope?): Any =
        if (value == null || scope == null) false else with(saver) { scope.save(value) } ?: false
}
