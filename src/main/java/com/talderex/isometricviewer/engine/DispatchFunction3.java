/*
 * Single Function3 implementation whose kind field selects one of eleven unrelated callbacks. Each
 * callback casts target and the three arguments to the types its case expects. Cases 0 to 2 apply
 * a new bottom and top layer range to one of three editor screens, 3 to 5 delegate to static
 * helpers, and 6 forwards a throwable to a one-argument callback. Cases 7 and 8 react to follow
 * and like changes in building fragments, while 9 and default release a mutex or a semaphore
 * waiter. A kind that does not match the target's type fails with ClassCastException at the first
 * cast.
 */
package com.talderex.isometricviewer.engine;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talderex.buildingsformcpe.BuildingsTabsActivity;

import app.buildings.BuildingCatalogAdapter;
import app.buildings.FollowingAuthorsFragment;
import app.buildings.LikeState;
import app.buildings.LikedBuildingsFragment;
import app.buildings.SavedSearch;
import app.buildings.SubscriptionHelper;
import com.startapp.sdk.ads.video.downloader.impl.b_2;
import app.dispatch7.TaskRunnable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import hashing.HashUtil;
import kotlin.Unit;
import app.concurrency.semaphore.MetricsMutex;
import sync.SemaphoreWaiter;
import app.dispatch3.StringUtils;
import yads.bn2;
import yads.co3;
import yads.d9_2;
import yads.un_2;
import yads.vn2;
import yads.yd3;

import java.io.File;
import java.util.List;

public final class DispatchFunction3 implements Function3 {
    public final int kind;
    public final Object target;

    /**
     * Builds the mutex-release callback: the kind is fixed at 9 and the mutex becomes the target.
     */
    public DispatchFunction3(MetricsMutex mutex, app.concurrency.semaphore.SemaphoreResumer owner) {
        this.kind = 9;
        this.target = mutex;
    }

    /**
     * kind must agree with target's runtime type as listed in the invoke switch.
     */
    public DispatchFunction3(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // function.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                {
                    BuildingHeightScreen editor = (BuildingHeightScreen) this.target;
                    // The layer bounds arrive boxed, and a null argument throws
                    // NullPointerException on unboxing.
                    int bottom = (Integer) obj;
                    int top = (Integer) obj2;
                    editor.setLayerRange(bottom, top, false);
                    // Ease the focus height towards the middle of the new range.
                    float middle = (editor.minLayer + editor.maxLayer + 1) / 2.0F * 32.0F;
                    float current = editor.centerY;
                    editor.centerY = HashUtil.blend(middle, current, 0.45F, current);
                    editor.snapPending = false;
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    FinalReviewScreen screen = (FinalReviewScreen) this.target;
                    int bottom = (Integer) obj;
                    int top = (Integer) obj2;
                    // The crop is applied on the calling thread, and the follow-up
                    // WorldSelectionHandler of kind 2 is queued through runOnGlThread.
                    screen.camera.setCrop(screen.building, bottom, top);
                    screen.runOnGlThread(new WorldSelectionHandler(screen, 2));
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    SelectionHeight3DScreen screen = (SelectionHeight3DScreen) this.target;
                    int bottom = (Integer) obj;
                    int top = (Integer) obj2;
                    boolean changed = (Boolean) obj3;
                    screen.bottomLayer = bottom;
                    screen.topLayer = top;
                    // The bounds are always stored, but rangeChanged and needsRebuild are set only
                    // when the third argument is true. A false flag updates the range without
                    // raising either flag.
                    if (changed) {
                        screen.rangeChanged = true;
                        screen.needsRebuild = true;
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                return b_2.a((File) this.target, (String) obj, (String) obj2, (List) obj3);
            case 4:
                return bn2.a((bn2) this.target, (un_2) obj, (d9_2) obj2, (yd3) obj3);
            case 5:
                return vn2.a((vn2) this.target, (co3) obj, (d9_2) obj2, (yd3) obj3);
            case 6:
                {
                    Function1 callback = (Function1) this.target;
                    callback.invoke((Throwable) obj);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    // The follow change is forwarded only when the fragment's activity is a
                    // BuildingsTabsActivity. A detached fragment, whose getActivity is null, or
                    // any other host does nothing.
                    Fragment fragment = (FollowingAuthorsFragment) this.target;
                    SavedSearch search = (SavedSearch) obj;
                    boolean followed = (Boolean) obj2;
                    boolean notify = (Boolean) obj3;
                    FragmentActivity activity = fragment.getActivity();
                    BuildingsTabsActivity tabsActivity;
                    if (activity instanceof BuildingsTabsActivity) {
                        tabsActivity = (BuildingsTabsActivity) activity;
                    } else {
                        tabsActivity = null;
                    }
                    if (tabsActivity != null) {
                        SubscriptionHelper.onFollowChanged(tabsActivity, search.getId(), followed, notify, "following_list");
                    }
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    LikedBuildingsFragment fragment = (LikedBuildingsFragment) this.target;
                    String buildingId = (String) obj;
                    LikeState state = (LikeState) obj2;
                    boolean changed = (Boolean) obj3;
                    // All of these must hold: changed is true, the state is liked, the id is not
                    // blank, the adapter exists without that id, a view exists and the fragment is
                    // resumed. An unlike never removes anything here.
                    if (changed && state.liked && !StringUtils.isBlank(buildingId)) {
                        BuildingCatalogAdapter adapter = fragment.adapter;
                        if (adapter != null && !adapter.containsKey(buildingId)) {
                            View view = fragment.getView();
                            // The post happens only when likedIds.add returns true, so an id that
                            // add rejects is not posted again.
                            if (view != null && fragment.isResumed() && fragment.likedIds.add(buildingId)) {
                                // view.post defers the insertion to the view's UI thread queue
                                // instead of running it inside this callback.
                                view.post(new TaskRunnable(7, fragment, view, buildingId));
                            }
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    MetricsMutex mutex = (MetricsMutex) this.target;
                    // The owner is cleared through the field updater before release is called.
                    MetricsMutex.ownerUpdater.set(mutex, null);
                    mutex.release(null);
                    return Unit.INSTANCE;
                }
            default:
                {
                    // Any kind other than 0 to 9, for example 10, lands here and needs a
                    // SemaphoreWaiter target.
                    SemaphoreWaiter waiter = (SemaphoreWaiter) this.target;
                    waiter.release();
                    return Unit.INSTANCE;
                }
        }
    }
}
