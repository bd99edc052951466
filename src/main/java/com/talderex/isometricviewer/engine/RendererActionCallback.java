package com.talderex.isometricviewer.engine;

import android.widget.ImageButton;

import java.util.Objects;

/**
 * Kind 0 opens BuildingPlacer2 and passes placement even if it is null. Other kinds open
 * FinalReviewScreen, which throws NullPointerException on a null placement. The button is
 * re-enabled only after setScreen returns.
 */
public final class RendererActionCallback implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final PlacingScreen2D host;
    public final ImageButton button;

    public RendererActionCallback(PlacingScreen2D placingOverlay, ImageButton imageButton, int i) {
        this.kind = i;
        this.host = placingOverlay;
        this.button = imageButton;
    }

    @Override
    public final Object invoke(Object object) {
        MainActivity mainActivity = (MainActivity) object;
        switch (this.kind) {
            case 0:
                mainActivity.getSurfaceView().getRenderer().setScreen(new BuildingPlacer2(this.host.world, this.host.building, this.host.placement, null), mainActivity);
                this.button.setEnabled(true);
                break;
            default:
                mainActivity.getSurfaceView().getRenderer().setScreen(new FinalReviewScreen(this.host.world, this.host.building, Objects.requireNonNull(this.host.placement)), mainActivity);
                this.button.setEnabled(true);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
