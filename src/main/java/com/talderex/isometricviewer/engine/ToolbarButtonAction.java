/*
 * Button action for a FinalReviewScreen. Kind 0 passes a kind-2 action to the building's
 * launchTask, kind 2 posts a CallbackDispatcher with runOnGlThread, and kind 1 clears the placer
 * and re-enables the button.
 */
package com.talderex.isometricviewer.engine;

import android.view.View;
import android.widget.ImageButton;

import app.scene.actions.CallbackDispatcher;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ToolbarButtonAction implements Function0<Unit> {
    public final int kind;
    public final FinalReviewScreen owner;
    public final ImageButton button;

    public ToolbarButtonAction(FinalReviewScreen owner, ImageButton button, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.button = button;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                FinalReviewScreen selectionRenderScreen = this.owner;
                ImageButton imageButton = this.button;
                selectionRenderScreen.building.launchTask(true, null, new ToolbarButtonAction(selectionRenderScreen, imageButton, 2));
                break;
            case 1:
                FinalReviewScreen selectionRenderScreen2 = this.owner;
                View view = this.button;
                // The placer is cleared before the button is enabled again.
                selectionRenderScreen2.placer = null;
                view.setEnabled(true);
                break;
            // Any kind other than 0 and 1 lands here. The owner is used as a BaseGlRenderer, which
            // FinalReviewScreen must extend for this assignment to compile.
            default:
                BaseGlRenderer baseGlRenderer = this.owner;
                ImageButton imageButton2 = this.button;
                baseGlRenderer.runOnGlThread(new CallbackDispatcher(6, baseGlRenderer, imageButton2));
                break;
        }
        return Unit.INSTANCE;
    }
}
