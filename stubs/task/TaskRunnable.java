package task;

import com.google.android.material.bottomsheet.BottomSheetAccess;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.velvovik.internal.consent.zm_2;
import com.velvovik.internal.content.AdInitializer;
import com.velvovik.mediation.core.AdUnit;

import app.jaldevo.TypedHolder;

/**
 * Stand-in for a bottom sheet's settle runnable under a renamed name (Material's state settling tracker merged into
 * app.jaldevo.TypedHolder): it runs once posted, clears the holder's posted flag and moves the sheet on towards the
 * holder's latest target state. Kind 1 steps BottomSheetBehavior's drag helper and posts itself again while the sheet
 * still moves, then sets the state of a settling sheet; kind 11 hands the state to the sheet state stand-in zm_2.
 * The in-tree ad SDK's runnable that the YSO Network adapter runs after its SDK's initialize stands under this name
 * too (its file is missing): made with the ad unit, it reports the initialization done.
 */
public final class TaskRunnable implements Runnable {
    private final TypedHolder holder;
    private final int kind;
    private final AdUnit request;

    public TaskRunnable(TypedHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
        this.request = null;
    }

    public TaskRunnable(AdUnit request) {
        this.holder = null;
        this.kind = -1;
        this.request = request;
    }

    @Override
    public void run() {
        if (request != null) {
            ((AdInitializer) request).onInitSuccess();
            return;
        }
        holder.flag = false;
        if (kind == 1) {
            BottomSheetBehavior<?> behavior = (BottomSheetBehavior<?>) holder.secondary;
            if (BottomSheetAccess.continueSettling(behavior)) {
                holder.postSettle(holder.state);
            } else if (behavior.getState() == BottomSheetBehavior.STATE_SETTLING) {
                BottomSheetAccess.setStateInternal(behavior, holder.state);
            }
        } else {
            ((zm_2) holder.secondary).a(holder.state);
        }
    }
}
