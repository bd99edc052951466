/*
 * Coroutine body that builds two WorldSelection objects for world, primary first and then
 * secondary, and stores them on owner. Before each build it checks cancellation, that owner is not
 * destroyed and that generation still equals owner.revision. The selection is built outside
 * owner.lock and checked again inside it; if owner has moved on meanwhile, the selection is
 * disposed and added to retiredSelections instead of being stored.
 */
package com.talderex.isometricviewer.engine;

import java.util.List;
import java.util.concurrent.CancellationException;

public final class WorldSelectionLoader2 extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int generation;
    public final TileMeshLayer world;
    public final IsometricEditorPresenter owner;

    public WorldSelectionLoader2(int generation, TileMeshLayer world, IsometricEditorPresenter owner, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.generation = generation;
        this.world = world;
    }

    public Object scope;

    /**
     * The copy carries the same generation, world and owner and records the scope it runs in.
     */
    @Override public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation completion) {
        WorldSelectionLoader2 copy = new WorldSelectionLoader2(generation, world, owner, completion);
        copy.scope = scope;
        return copy;
    }

    /**
     * Builds a fresh copy for this scope and runs it at once with Unit as the resumed value.
     */
    @Override public final Object invoke(Object scope, Object completion) { return ((WorldSelectionLoader2) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE); }

    @Override public final Object invokeSuspend(Object result) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.scope;
        kotlin.ResultKt.throwOnFailure(result);
        try {
            // False builds the primary selection, true the secondary.
            for (boolean secondary : kotlin.collections.CollectionsKt.listOf(Boolean.FALSE, Boolean.TRUE)) {
                kotlinx.coroutines.CoroutineScopeKt.ensureActive(scope);
                // Returning here skips the second pass as well.
                if (owner.destroyed || generation != owner.revision) return kotlin.Unit.INSTANCE;
                WorldSelection selection = WorldSelection.Factory.create(world, owner.world, false, 4096);
                synchronized (owner.lock) {
                    // heightMap is compared too, because it may have been replaced while the
                    // selection was built outside the lock.
                    if (owner.destroyed || generation != owner.revision || owner.heightMap != world) {
                        selection.dispose(false);
                        owner.retiredSelections.add(selection);
                        // Only a changed heightMap reaches the second pass; a destroyed owner or
                        // changed revision returns at the earlier check.
                        continue;
                    }
                    // The new selection takes owner's current paused state.
                    selection.setPaused(owner.paused);
                    if (secondary) owner.secondarySelection = selection;
                    else owner.primarySelection = selection;
                }
            }
        } catch (CancellationException e) {
            // Cancellation is rethrown so it propagates; other exceptions are reported and the
            // loader returns normally.
            throw e;
        } catch (Exception e) {
            app.archive.ToastHelper.recordException(e);
        }
        return kotlin.Unit.INSTANCE;
    }
}
