/*
 * Suspend lambda run against a Context, with two jobs chosen by kind. Kind 0 loads the editor
 * block list and the localized block names from EditorBlockRegistry and returns them together as a
 * Pair. The other kind removes saved versions through NativeRuntime and then clears editor
 * exports, logging any Exception. create rebuilds an instance with the same context and kind, and
 * invoke creates and starts it with kotlin.Unit.INSTANCE.
 */
package com.talderex.isometricviewer.engine;

import android.content.Context;

import app.archive.ToastHelper;

import java.util.List;
import java.util.Map;

public final class InitCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Branch selector, carried over by create so the new instance runs the same job.
     */
    public final int kind;
    public final Context context;

    public InitCoroutine(Context context, kotlin.coroutines.Continuation continuation, int kind) {
        // Arity 2 matches invoke, which receives a coroutine scope and a continuation.
        super(2, continuation);
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (kind) {
            case 0:
                return new InitCoroutine(context, continuation, 0);
            default:
                return new InitCoroutine(context, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) obj;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        switch (kind) {
            case 0:
                // Kind 0 returns the invokeSuspend result. Other kinds discard it and return
                // kotlin.Unit.INSTANCE.
                return ((InitCoroutine) create(coroutineScope, continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
            default:
                InitCoroutine coroutine = (InitCoroutine) create(coroutineScope, continuation);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final Context context = this.context;
        switch (kind) {
            case 0:
                // A failure passed in on resume is rethrown before any loading starts.
                kotlin.ResultKt.throwOnFailure(obj);
                final EditorBlockRegistry editorBlockRegistry = EditorBlockRegistry.INSTANCE;
                // Blocks are loaded before names, both from the same context, and the Pair keeps
                // that order: first the blocks, second the names map.
                final List blocks = editorBlockRegistry.loadBlocks(context);
                final Map localizedNames = editorBlockRegistry.getLocalizedNames(context);
                return new kotlin.Pair(blocks, localizedNames);
            default:
                kotlin.ResultKt.throwOnFailure(obj);
                // Any Exception is logged and swallowed, so this path still returns kotlin.Unit.INSTANCE. If
                // the first cleanup throws, the export cleanup is skipped.
                try {
                    // A null context throws NullPointerException here, and the catch below logs it
                    // like any other Exception.
                    context.getClass();
                    NativeRuntime.cleanupAllSavedVersions(context);
                    // The same empty set is passed for both set parameters of the export cleanup.
                    final java.util.Set emptySet = kotlin.collections.SetsKt.emptySet();
                    PlacementSettingsUi.cleanupEditorExports(context, emptySet, emptySet);
                } catch (final Exception e) {
                    ToastHelper.logError(e);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
