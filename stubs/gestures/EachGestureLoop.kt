package gestures

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import common.FieldState
import interaction.InteractionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/** Stand-in for the UI toolkit's gesture loop under a name no jar has: runs [block] for each gesture while [context] is active. */
class EachGestureLoop(private val context: CoroutineContext, private val block: GestureBlock, completion: Continuation<*>?) :
    suspend (AwaitPointerEventScope) -> Unit {
    override suspend fun invoke(scope: AwaitPointerEventScope) {
        while (context.isActive) block(scope)
    }
}

/** Stand-in for a text field's gesture under a name no jar has: one press, until it is released or cancelled. */
class GestureBlock(scope: CoroutineScope, fieldState: FieldState, interactionState: InteractionState, callbacks: GestureCallbacks,
    completion: Continuation<*>?) : suspend (AwaitPointerEventScope) -> Unit {
    private val press: suspend AwaitPointerEventScope.() -> Unit = {
        awaitFirstDown()
        waitForUpOrCancellation()
    }

    override suspend fun invoke(scope: AwaitPointerEventScope) = press(scope)
}

/** Stand-in for a text field's gesture callbacks under a name no jar has; no member is called. */
interface GestureCallbacks
