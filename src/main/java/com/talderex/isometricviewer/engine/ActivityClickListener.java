package com.talderex.isometricviewer.engine;

import android.view.View;

/**
 * The review's buttons (ReviewScreenAction): kind 0 cancel leaves the review (the engine stops and the activity
 * finishes), kind 1 edit opens the building under review in the building editor.
 */
public final class ActivityClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int kind;

    public ActivityClickListener(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            activity.exitWorld();
            return;
        }
        BuildingExporter.openBuildingEditorFromActivity(activity, "viewer", 2);
    }
}
