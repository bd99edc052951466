package com.talderex.isometricviewer.engine;

import android.content.Context;

import app.archive.ToastHelper;

import java.util.List;
import java.util.Map;

/**
 * Two-argument coroutine body on a Context. Kind 0 loads block data and any other kind runs
 * cleanup.
 */
public final class InitCoroutine extends kt.i_2 implements st.p_2 {
    public final int kind;
    public final Context context;

    public InitCoroutine(Context context, ht.c_2 continuation, int kind) {
        super(2, continuation);
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final ht.c_2 create(Object obj, ht.c_2 continuation) {
        switch (kind) {
            case 0:
                return new InitCoroutine(context, continuation, 0);
            default:
                return new InitCoroutine(context, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        du.d0_2 coroutineScope = (du.d0_2) obj;
        ht.c_2 continuation = (ht.c_2) obj2;
        switch (kind) {
            case 0:
                // Kind 0 returns the invokeSuspend result. Other kinds discard it and return
                // ct.c0_2.a.
                return ((InitCoroutine) create(coroutineScope, continuation)).invokeSuspend(ct.c0_2.a);
            default:
                InitCoroutine coroutine = (InitCoroutine) create(coroutineScope, continuation);
                ct.c0_2 unit = ct.c0_2.a;
                coroutine.invokeSuspend(unit);
                return unit;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final Context context = this.context;
        switch (kind) {
            case 0:
                ct.a_2.f(obj);
                final EditorBlockRegistry editorBlockRegistry = EditorBlockRegistry.INSTANCE;
                final List blocks = editorBlockRegistry.loadBlocks(context);
                final Map localizedNames = editorBlockRegistry.getLocalizedNames(context);
                // The list and the localized names come from the same registry and are returned
                // together, with the list first.
                return new ct.j_2(blocks, localizedNames);
            default:
                ct.a_2.f(obj);
                // Any Exception is logged and swallowed, so this path still returns ct.c0_2.a. If
                // the first cleanup throws, the export cleanup is skipped.
                try {
                    context.getClass();
                    NativeRuntime.cleanupAllSavedVersions(context);
                    final dt.x_2 emptySet = dt.x_2.c;
                    // The same empty set goes to both set parameters.
                    BuildingExporter.cleanupEditorExports(context, emptySet, emptySet);
                } catch (final Exception e) {
                    ToastHelper.logError(e);
                }
                return ct.c0_2.a;
        }
    }
}
