/*
 * Coroutine body with two jobs chosen by kind, which is fixed by the constructor used; the two
 * constructors differ only in argument order. Kind 0 hands the world and selection state to the
 * controller's adoptWorld. Kind 1 restores a saved 3D camera for an editable world from shared
 * preferences keyed by visit and dimension. It then initializes the block registry, cleans session
 * volumes unless the session is blocked, and cleans editor exports. invoke always runs a fresh
 * copy made by create, bound to the caller's continuation.
 */
package com.talderex.isometricviewer.engine;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public final class EditorWorldVisitLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int kind;
    public final EditorController $holder;
    public final World $world;
    public final SelectionState $state;

    public EditorWorldVisitLoader(EditorController editorSession, World world, SelectionState selectionState, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.kind = 0;
        this.$holder = editorSession;
        this.$world = world;
        this.$state = selectionState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation completion) {
        switch (this.kind) {
            case 0:
                return new EditorWorldVisitLoader(this.$holder, this.$world, this.$state, completion);
            default:
                return new EditorWorldVisitLoader(this.$holder, this.$state, this.$world, completion);
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        switch (this.kind) {
            case 0: {
                EditorWorldVisitLoader loader = (EditorWorldVisitLoader) create(scope, (kotlin.coroutines.Continuation) continuation);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                loader.invokeSuspend(unit);
                return unit;
            }
            default: {
                EditorWorldVisitLoader loader = (EditorWorldVisitLoader) create(scope, (kotlin.coroutines.Continuation) continuation);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                loader.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // Rethrows if the coroutine was resumed with a failure, before any work is done.
                kotlin.ResultKt.throwOnFailure(result);
                this.$holder.adoptWorld(this.$world, this.$state);
                return unit;
            default: {
                kotlin.ResultKt.throwOnFailure(result);
                Context context = this.$holder.activity;
                EditorSession session = this.$holder.session;
                // A camera is restored only for editable worlds and only when the state has none
                // yet, so an existing camera is never overwritten.
                if (!this.$world.readOnly && this.$state.camera3d == null) {
                    String visitKey = session.getSourceIntent().getStringExtra("editorWorldVisitKey");
                    // Without a visit key in the launching intent there is nothing to look up, and
                    // camera3d stays null.
                    if (visitKey != null) {
                        int worldId = this.$world.dimension.id;
                        SharedPreferences preferences = context.getSharedPreferences("editor_world_visits", 0);
                        // Example: visit key "abc" in dimension 1 gives key "abc:1", so each visit
                        // keeps one camera per dimension.
                        String key = visitKey + ":" + worldId;
                        float[] camera = null;
                        String stored = preferences.getString(key, null);
                        if (stored != null) {
                            Iterable parts = (Iterable) kotlin.text.StringsKt.split(stored, new char[]{','}, false, 0);
                            ArrayList list = new ArrayList<>();
                            for (String part : (Iterable<String>) parts) {
                                // Parts that are not numbers are dropped instead of failing the
                                // parse. For example, "1,x,2,3,4,5" splits into six parts, keeps
                                // five values and passes the count check below.
                                Float value = kotlin.text.StringsKt.toFloatOrNull(part);
                                if (value != null) {
                                    list.add(value);
                                }
                            }
                            // A saved camera is exactly five finite values
                            boolean valid = list.size() == 5;
                            if (valid) {
                                for (Number number : (ArrayList<Number>) list) {
                                    // The negated <= test also rejects NaN, because every
                                    // comparison with NaN is false, and it rejects infinities,
                                    // which exceed Float.MAX_VALUE.
                                    if (!(Math.abs(number.floatValue()) <= Float.MAX_VALUE)) {
                                        valid = false;
                                        break;
                                    }
                                }
                            }
                            if (!valid) {
                                list = null;
                            }
                            if (list != null) {
                                camera = kotlin.collections.CollectionsKt.toFloatArray(list);
                            }
                        }
                        // When nothing valid was stored, this assigns null, which leaves the state
                        // as it was.
                        this.$state.camera3d = camera;
                    }
                }
                int zero = Constants.ZERO;
                EditorBlockRegistry editorBlockRegistry = EditorBlockRegistry.INSTANCE;
                Context applicationContext = context.getApplicationContext();
                editorBlockRegistry.initialize(applicationContext);
                if (!session.isBlocked()) {
                    session.cleanVolumes();
                }
                java.util.Set emptySet = kotlin.collections.SetsKt.emptySet();
                PlacementSettingsUi.cleanupEditorExports(context, emptySet, emptySet);
                return unit;
            }
        }
    }

    public EditorWorldVisitLoader(EditorController editorSession, SelectionState selectionState, World world, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.kind = 1;
        this.$holder = editorSession;
        this.$state = selectionState;
        this.$world = world;
    }
}
