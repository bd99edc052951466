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

    @Override public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation completion) {
        WorldSelectionLoader2 copy = new WorldSelectionLoader2(generation, world, owner, completion);
        copy.scope = scope;
        return copy;
    }

    @Override public final Object invoke(Object scope, Object completion) { return ((WorldSelectionLoader2) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE); }

    @Override public final Object invokeSuspend(Object result) {
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.scope;
        kotlin.ResultKt.throwOnFailure(result);
        try {
            // Builds the primary selection first, then the secondary one.
            for (boolean secondary : (List<Boolean>) wi.e_2.I(new Boolean[]{Boolean.FALSE, Boolean.TRUE})) {
                du.f0_2.q(scope);
                // Stops before each build if the owner is destroyed or its revision no longer
                // matches generation.
                if (owner.destroyed || generation != owner.revision) return kotlin.Unit.INSTANCE;
                WorldSelection selection = WorldSelection.Factory.create(world, owner.world.originX, owner.world.originZ, owner.world.width, owner.world.length, owner.world.minX, owner.world.minY, owner.world.minZ, owner.world.maxX, owner.world.maxY, owner.world.maxZ, true, secondary);
                selection.settings = owner.world.settings;
                synchronized (owner.lock) {
                    // Rechecked under the lock because the owner may change during the build; a
                    // stale selection is disposed and moved to retiredSelections instead of being
                    // installed.
                    if (owner.destroyed || generation != owner.revision || owner.heightMap != world) {
                        selection.dispose(false);
                        owner.retiredSelections.add(selection);
                        continue;
                    }
                    // A new selection takes the owner's current paused state.
                    selection.setPaused(owner.paused);
                    if (secondary) owner.secondarySelection = selection;
                    else owner.primarySelection = selection;
                }
            }
        } catch (CancellationException e) {
            // Cancellation is rethrown so it propagates; other exceptions go to mb.e_2.d and the
            // loader returns normally.
            throw e;
        } catch (Exception e) {
            mb.e_2.d(e);
        }
        return kotlin.Unit.INSTANCE;
    }
}
