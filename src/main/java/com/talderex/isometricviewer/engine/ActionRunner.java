/*
 * Wraps a no-argument action as a two-argument suspend lambda that runs it once when started, and
 * also acts as a one-argument semantics callback that sets a test tag. The kind given at
 * construction picks the branch in each method. Kinds 0 to 3 behave the same in create, invoke and
 * invokeSuspend; they differ only in the type the first invoke argument is cast to.
 */
package com.talderex.isometricviewer.engine;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ActionRunner extends SuspendLambda implements kotlin.jvm.functions.Function1<Object, Object>, Function2<Object, Object, Object> {
    /**
     * Kind also picks the test tag in the one-argument invoke: 26 gives the container tag and any
     * other value gives the text tag.
     */
    public final int kind;
    public final kotlin.jvm.functions.Function0 action;

    public ActionRunner(kotlin.jvm.functions.Function0 callback2, Continuation completion, int i) {
        // Arity 2 matches the two-argument invoke; completion is the continuation resumed when the
        // body finishes.
        super(2, completion);
        this.kind = i;
        this.action = callback2;
    }

    /** ads: kinds 26 and 27 tag the countdown timer's container and text for tests (AdUtils.countdownTimer's semantics). */
    public ActionRunner(int i) {
        // Action and completion stay null; the one-argument invoke, which only sets a test tag,
        // reads neither of them.
        this(null, null, i);
    }

    @Override
    public final Object invoke(Object receiver) {
        androidx.compose.ui.semantics.SemanticsPropertiesKt.setTestTag((androidx.compose.ui.semantics.SemanticsPropertyReceiver) receiver,
                this.kind == 26 ? "timer_container" : "countdown_timer_text");
        return Unit.INSTANCE;
    }

    /**
     * Makes a fresh runner with the same action and the new completion. Kinds 0 to 2 are kept, and
     * every other kind, 26 and 27 included, becomes 3.
     */
    @Override
    public final Continuation create(Object obj, Continuation completion) {
        switch (this.kind) {
            case 0:
                return new ActionRunner(this.action, completion, 0);
            case 1:
                return new ActionRunner(this.action, completion, 1);
            case 2:
                return new ActionRunner(this.action, completion, 2);
            default:
                return new ActionRunner(this.action, completion, 3);
        }
    }

    /**
     * Starts the body at once: a new runner from create runs invokeSuspend with Unit. For kinds 0
     * to 2 the first argument must be a CoroutineScope and otherwise it must be Unit, or the cast
     * throws ClassCastException.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                return ((ActionRunner) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((ActionRunner) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((ActionRunner) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((ActionRunner) create((Unit) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    /**
     * throwOnFailure rethrows when the incoming result holds a failure, so the action runs only on
     * a successful resume. Each branch then returns Unit, so the body never suspends.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        kotlin.jvm.functions.Function0 callback2 = this.action;
        switch (i) {
            case 0:
                ResultKt.throwOnFailure(obj);
                callback2.invoke();
                return unit;
            case 1:
                ResultKt.throwOnFailure(obj);
                callback2.invoke();
                return unit;
            case 2:
                ResultKt.throwOnFailure(obj);
                callback2.invoke();
                return unit;
            default:
                ResultKt.throwOnFailure(obj);
                callback2.invoke();
                return unit;
        }
    }
}
