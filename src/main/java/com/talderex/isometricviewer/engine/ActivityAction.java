/*
 * Wraps a MainActivity and a kind into a no-argument function whose invoke runs one fixed action
 * per kind. The actions are opening the building editor through BuildingExporter, logging a
 * cancellation event, building an analytics Bundle from the activity's intent and editor state, or
 * returning the activity's own event parameters. Because kind is final, a given instance performs
 * the same action every time it is invoked.
 */
package com.talderex.isometricviewer.engine;

import android.os.BaseBundle;
import android.os.Bundle;

import java.io.Serializable;
import java.lang.ref.WeakReference;

public final class ActivityAction implements kotlin.jvm.functions.Function0 {
    public final MainActivity activity;
    /**
     * Selects the branch in invoke; any value outside 0 to 6 reaches the default, which opens the
     * editor with placement_settings.
     */
    public final int kind;

    public ActivityAction(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Kinds 1 and 3 log the same event, kinds 4 and 5 both return createEventParams(), and
        // kind 6 matches the default. Kind 2 returns a Bundle; all the others return kotlin.Unit.INSTANCE
        // unless they return the params.
        switch (kind) {
            case 0:
                // Opens the building editor with review_settings and the argument 2, where kind 6
                // and the default pass placement_settings instead.
                BuildingExporter.openBuildingEditorFromActivity(this.activity, "review_settings", 2);
                return kotlin.Unit.INSTANCE;
            case 1:
                MainActivity activity2 = this.activity;
                WeakReference weakReference = MainActivity.instanceRef;
                activity2.logEvent("saf_preparation_cancelled");
                return kotlin.Unit.INSTANCE;
            case 2:
                MainActivity activity3 = this.activity;
                WeakReference weakReference2 = MainActivity.instanceRef;
                BaseBundle bundle = new Bundle();
                Serializable serializableExtra = activity3.getIntent().getSerializableExtra("mode");
                EditorMode editorMode = serializableExtra instanceof EditorMode ? (EditorMode) serializableExtra : null;
                // Maps the intent's mode extra to a code: a missing or non-EditorMode extra gives
                // -1, WORLD_EDITING gives 1, BUILDING_EDITING gives 2, and any other mode gives 0.
                // The surface string then becomes world_editor for 1, building_editor for 2, and
                // installer for both -1 and 0.
                int i2 = editorMode == null ? -1 : editorMode == EditorMode.WORLD_EDITING ? 1 : editorMode == EditorMode.BUILDING_EDITING ? 2 : 0;
                bundle.putString("surface", i2 != 1 ? i2 != 2 ? "installer" : "building_editor" : "world_editor");
                String stringExtra = activity3.getIntent().getStringExtra("installFlowId");
                // install_flow_id is added only when the intent carries it, so readers of the
                // Bundle must treat the key as optional.
                if (stringExtra != null) {
                    bundle.putString("install_flow_id", stringExtra);
                }
                EditorController editorController = activity3.editorController;
                // A missing controller, a missing session or a null session id each leave
                // editor_session out of the Bundle.
                if (editorController != null) {
                    EditorSession editorSession = editorController.session;
                    String sessionId = editorSession != null ? editorSession.getSessionId() : null;
                    if (sessionId != null) {
                        bundle.putString("editor_session", sessionId);
                    }
                }
                return bundle;
            case 3:
                this.activity.logEvent("saf_preparation_cancelled");
                return kotlin.Unit.INSTANCE;
            case 4:
                return this.activity.createEventParams();
            case 5:
                return this.activity.createEventParams();
            case 6:
                BuildingExporter.openBuildingEditorFromActivity(this.activity, "placement_settings", 2);
                return kotlin.Unit.INSTANCE;
            default:
                BuildingExporter.openBuildingEditorFromActivity(this.activity, "placement_settings", 2);
                return kotlin.Unit.INSTANCE;
        }
    }
}
