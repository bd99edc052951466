/*
 * Runs one of three unrelated background jobs as a Kotlin coroutine body, chosen by the
 * constructor used: label 0 writes an editor session and reports any failure, label 1 finishes a
 * screen load in MainActivity, and label 2 hands ad info to an ad listener. The untyped fields
 * receiver, subject and argument hold each job's inputs and are cast back to the types that job's
 * constructor stored. create copies those inputs into a fresh instance bound to a new
 * continuation, invoke calls create and then invokeSuspend, and invokeSuspend does the work; no
 * branch suspends, so each one runs to its end in a single call.
 */
package com.talderex.isometricviewer.engine;

import com.moloco.sdk.publisher.MolocoAdKt;

import java.util.concurrent.ConcurrentHashMap;

import errors.ErrorReporter;

public final class AdLoadCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * 0 and 1 pick their own branches; any other value, 2 here, takes the default ad-listener
     * branch in create, invoke and invokeSuspend.
     */
    public final int label;
    /**
     * Not final because create stores the coroutine scope here for label 0, whose constructor
     * leaves it null.
     */
    public Object receiver;
    public final Object subject;
    /**
     * Passed through unchanged to writeSession, finishLoad or the listener callback, depending on
     * the label.
     */
    public final long startTimePrb;
    public final Object argument;

    public AdLoadCoroutine(MainActivity mainActivity, EngineScreen screenState, long j, Dimension dimension, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.label = 1;
        this.receiver = mainActivity;
        this.subject = screenState;
        this.startTimePrb = j;
        this.argument = dimension;
    }

    public AdLoadCoroutine(com.moloco.sdk.internal.publisher.l1_2 listener, com.moloco.sdk.internal.publisher.nativead.k nativeAd,
            com.moloco.sdk.internal.ortb.model.y_2 bid, long j, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.label = 2;
        this.receiver = listener;
        this.subject = nativeAd;
        this.argument = bid;
        this.startTimePrb = j;
    }

    public AdLoadCoroutine(EditorSession editorSession, String str, long j, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.label = 0;
        this.subject = editorSession;
        this.argument = str;
        this.startTimePrb = j;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (this.label) {
            case 0:
                // The label 0 copy keeps the scope it is created for; the other labels drop obj.
                AdLoadCoroutine adLoadCoroutine = new AdLoadCoroutine((EditorSession) this.subject, (String) this.argument, this.startTimePrb, continuation);
                adLoadCoroutine.receiver = obj;
                return adLoadCoroutine;
            case 1:
                MainActivity mainActivity = (MainActivity) this.receiver;
                EngineScreen screenState = (EngineScreen) this.subject;
                Dimension dimension = (Dimension) this.argument;
                return new AdLoadCoroutine(mainActivity, screenState, this.startTimePrb, dimension, continuation);
            default:
                return new AdLoadCoroutine((com.moloco.sdk.internal.publisher.l1_2) this.receiver,
                        (com.moloco.sdk.internal.publisher.nativead.k) this.subject,
                        (com.moloco.sdk.internal.ortb.model.y_2) this.argument, this.startTimePrb, continuation);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) obj;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        switch (this.label) {
            // Label 0 and the default branch discard invokeSuspend's result and return Unit; label
            // 1 returns whatever finishLoad returned.
            case 0: {
                AdLoadCoroutine adLoadCoroutine = (AdLoadCoroutine) create(coroutineScope, continuation);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                adLoadCoroutine.invokeSuspend(unit);
                return unit;
            }
            case 1:
                return ((AdLoadCoroutine) create(coroutineScope, continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
            default: {
                AdLoadCoroutine adLoadCoroutine = (AdLoadCoroutine) create(coroutineScope, continuation);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                adLoadCoroutine.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ConcurrentHashMap concurrentHashMap;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.label) {
            case 0:
                kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.receiver;
                // Rethrows if the coroutine was resumed with a failure, before any work starts.
                kotlin.ResultKt.throwOnFailure(obj);
                EditorSession editorSession = (EditorSession) this.subject;
                String str = (String) this.argument;
                Object result;
                // A throw from writeSession is caught and turned into a Result failure, so the
                // coroutine still completes normally with Unit.
                try {
                    concurrentHashMap = EditorSession.sequences;
                    editorSession.writeSession(this.startTimePrb, str);
                    result = unit;
                } catch (Throwable th) {
                    result = kotlin.ResultKt.createFailure(th);
                }
                Throwable error = result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
                // The cause is wrapped in a new Exception before reporting, and nothing is
                // rethrown.
                if (error != null) {
                    ErrorReporter.report(new Exception(error));
                }
                return unit;
            case 1:
                kotlin.ResultKt.throwOnFailure(obj);
                MainActivity mainActivity = (MainActivity) this.receiver;
                EngineScreen screenState = (EngineScreen) this.subject;
                // The instanceof test makes a null screen count as not ready instead of throwing.
                return MainActivity.finishLoad(mainActivity, (screenState instanceof EngineScreen) && ((EngineScreen) screenState).isReady(), this.startTimePrb, (Dimension) this.argument);
            default:
                kotlin.ResultKt.throwOnFailure(obj);
                com.moloco.sdk.internal.publisher.l1_2 listener = (com.moloco.sdk.internal.publisher.l1_2) this.receiver;
                String str2 = ((com.moloco.sdk.internal.publisher.nativead.k) this.subject).b;
                com.moloco.sdk.internal.ortb.model.y_2 bid = (com.moloco.sdk.internal.ortb.model.y_2) this.argument;
                // The listener must be an instance of this callback type, or the cast throws
                // ClassCastException.
                com.moloco.sdk.internal.publisher.e0_2 callback = (com.moloco.sdk.internal.publisher.e0_2) listener;
                callback.b(MolocoAdKt.createAdInfo(str2, new Float(bid.b), bid.e), this.startTimePrb, bid.d.d);
                return unit;
        }
    }
}
