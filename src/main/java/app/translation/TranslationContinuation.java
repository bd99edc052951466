package app.translation;

import androidx.compose.ui.contentcapture.AndroidContentCaptureManager;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;


import events.EventCursor;

public final class TranslationContinuation extends ContinuationImpl {
    public EventCursor owner;
    public Object result;
    public int label;

    public TranslationContinuation(AndroidContentCaptureManager translator, Continuation continuation) {
        super(continuation);
        this.translator = translator;

    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Sets the top bit of label before re-entering boundsUpdatesEventLoop, which gets this continuation
        // with result holding the resumed value.
        this.label |= 0x80000000;
        return translator.boundsUpdatesEventLoop$ui_release(this);
    }

    public final AndroidContentCaptureManager translator;
}
