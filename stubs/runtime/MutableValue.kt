package runtime

import androidx.compose.runtime.mutableStateOf

/** Stand-in for the UI toolkit's mutable state under the name AdUtils uses (no jar has it): a snapshot state's value. */
class MutableValue(initial: Any?) {
    private val state = mutableStateOf(initial)

    fun getValue(): Any? = state.value

    fun setValue(value: Any?) {
        state.value = value
    }
}
