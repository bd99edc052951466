/*
 * Passes its RecommendedBuilding to the CallbackFunction held in the adapter's extras when the
 * view is clicked. The kind field picks a branch, but all three branches do the same cast and
 * invoke, so the effect depends only on what extras holds at click time.
 */
package app.buildings;

import android.view.View;

import app.dispatch7.CallbackFunction;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Values 0, 1 and anything else each reach a branch with identical code.
     */
    public final int kind;
    public final BuildingAdapter target;
    public final RecommendedBuilding item;

    public ClickDispatcher(BuildingAdapter target, RecommendedBuilding target2, int kind) {
        this.kind = kind;
        this.target = target;
        this.item = target2;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                // extras must be a CallbackFunction, or this cast throws ClassCastException.
                CallbackFunction onOpenMyItem = (CallbackFunction) target.extras;
                // item is the building bound when this listener was created, not something read
                // from the clicked view.
                onOpenMyItem.invoke(item);
                return;
            }
            case 1: {
                CallbackFunction onDeleteMyItem = (CallbackFunction) target.extras;
                onDeleteMyItem.invoke(item);
                return;
            }
            default: {
                CallbackFunction onOpenOnline = (CallbackFunction) target.extras;
                onOpenOnline.invoke(item);
                return;
            }
        }
    }
}
