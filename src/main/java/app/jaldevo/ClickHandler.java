/*
 * One View.OnClickListener whose kind, set at construction, picks both the click behaviour and the
 * type target is cast to: cancelling a dialog when its theme allows closing on an outside touch
 * (0, 1), asking a consent manager to show its privacy activity (2), running work on an activity's
 * UI thread (3), toggling a navigation drawer (4), sending a dialog button's message (5), or, for
 * any other kind, running a navigation menu item.
 */
package app.jaldevo;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Message;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.internal.ads.ku0;
import com.google.android.material.bottomsheet.BottomSheetAccess;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.internal.NavigationMenuItemView;

import app.buildings.BackOrStoreClickListener;

import java.util.Objects;

import androidx.appcompat.view.menu.MenuItemImpl;
import navmenu.MenuAdapter;
import navmenu.MenuPresenter;
import notifications.DialogController;
import notifications.DrawerToggle;
import privacy.PrivacyPanel;

public final class ClickHandler implements View.OnClickListener {
    // Selects which click behaviour this shared listener provides.
    public final int kind;

    /**
     * Cast per kind in onClick without checks; only the kind 3 constructor rejects null.
     */
    public final Object target;

    /**
     * Kind 3 constructor; the null check here lets onClick's kind 3 branch read the tracker's
     * fields without its own check.
     */
    public ClickHandler(com.velvovik.adapters.exchange.rendering.sdk.b_2 appLifecycleTracker) {
        kind = 3;
        Objects.requireNonNull(appLifecycleTracker);
        this.target = appLifecycleTracker;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                BottomSheetDialog dialog = (BottomSheetDialog) this.target;
                // windowCloseOnTouchOutside is read from the theme once and cached by the dialog; it
                // defaults to true when the attribute is missing.
                if (BottomSheetAccess.cancelable(dialog) && dialog.isShowing()) {
                    if (BottomSheetAccess.closesOnTouchOutside(dialog)) {
                        dialog.cancel();
                    }
                }
                return;
            }
            case 1: {
                com.velvovik.internal.consent.a_2 dialog = (com.velvovik.internal.consent.a_2) this.target;
                if (dialog.h && dialog.isShowing()) {
                    // Kind 1 does this caching inline on the dialog: i holds the attribute value
                    // and j marks it as read, so later clicks skip the theme lookup; a missing
                    // attribute counts as true.
                    if (!dialog.j) {
                        TypedArray array = dialog.getContext()
                                .obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
                        dialog.i = array.getBoolean(0, true);
                        // Recycled right away, as TypedArray requires; only the boolean copied
                        // into i is kept.
                        array.recycle();
                        dialog.j = true;
                    }
                    if (dialog.i) {
                        dialog.cancel();
                    }
                }
                return;
            }
            // Delegates straight to the panel's consent manager; nothing is checked first.
            case 2:
                ((PrivacyPanel) this.target).consentManager.showPrivacyActivity();
                return;
            case 3: {
                com.velvovik.adapters.exchange.rendering.sdk.b_2 appLifecycleTracker = (com.velvovik.adapters.exchange.rendering.sdk.b_2) this.target;
                // Nothing runs until f holds a view; the runnable, built with the tracker and that
                // view, goes through Activity.runOnUiThread, which runs it at once on the UI
                // thread and posts it otherwise.
                View view3 = (View) appLifecycleTracker.f;
                if (view3 != null) {
                    ((Activity) appLifecycleTracker.d).runOnUiThread(new ku0(24, appLifecycleTracker, view3));
                }
                return;
            }
            case 4: {
                DrawerToggle toggle = (DrawerToggle) this.target;
                if (toggle.drawerIndicatorEnabled) {
                    DrawerLayout drawerLayout = toggle.drawerLayout;
                    int lockMode = drawerLayout.getDrawerLockMode(8388611);
                    // The drawer closes if it is open and lock mode is not 2. Otherwise it opens
                    // unless lock mode is 1. A missing drawer view throws IllegalArgumentException
                    // ("No drawer view found with gravity ...").
                    if (drawerLayout.isDrawerVisible(8388611) && lockMode != 2) {
                        drawerLayout.closeDrawer(8388611, true);
                    } else if (lockMode != 1) {
                        drawerLayout.openDrawer(8388611, true);
                    }
                } else {
                    // With the drawer indicator off, the click is passed on to the navigation
                    // listener, and dropped when none is set.
                    BackOrStoreClickListener listener = toggle.navigationListener;
                    if (listener != null) {
                        listener.onClick(view);
                    }
                }
                return;
            }
            case 5: {
                DialogController controller = (DialogController) this.target;
                Message positiveMessage;
                Message message;
                // Buttons are matched by identity; the stored message is copied with
                // Message.obtain(Message) before sending, because a sent message is recycled after
                // handling and the template must stay usable for the next click.
                if (view == controller.positiveButton && (positiveMessage = controller.positiveMessage) != null) {
                    message = Message.obtain(positiveMessage);
                } else {
                    Message negativeMessage;
                    if (view == controller.negativeButton && (negativeMessage = controller.negativeMessage) != null) {
                        message = Message.obtain(negativeMessage);
                    } else {
                        Message neutralMessage;
                        if (view == controller.neutralButton && (neutralMessage = controller.neutralMessage) != null) {
                            message = Message.obtain(neutralMessage);
                        } else {
                            message = null;
                        }
                    }
                }

                if (message != null) {
                    message.sendToTarget();
                }

                // Sent on every click, even when no button matched or its message was null: a
                // message with what 1 and the dialog as obj goes to the controller's handler.
                controller.handler.obtainMessage(1, controller.dialog).sendToTarget();
                return;
            }
            default: {
                // The view must be a NavigationMenuItemView and target a MenuPresenter; adapter
                // updates are suspended while the item action runs and resumed afterwards, and the
                // menu view is refreshed only after resuming.
                NavigationMenuItemView itemView = (NavigationMenuItemView) view;
                MenuPresenter presenter = (MenuPresenter) this.target;
                MenuAdapter adapter = presenter.adapter;
                int checkedChanged = 1;
                if (adapter != null) {
                    adapter.updateSuspended = true;
                }
                MenuItemImpl itemData = itemView.getItemData();
                boolean performed = presenter.menu.performItemAction(itemData, presenter, 0);
                // checkedChanged stays 1 only for a non-null, checkable item whose action reported
                // success; a plain action item leaves it 0, so no checked item is set and
                // updateMenuView is skipped.
                if (itemData != null && itemData.isCheckable() && performed) {
                    presenter.adapter.setCheckedItem(itemData);
                } else {
                    checkedChanged = 0;
                }

                MenuAdapter currentAdapter = presenter.adapter;
                if (currentAdapter != null) {
                    currentAdapter.updateSuspended = false;
                }

                if (checkedChanged != 0) {
                    presenter.updateMenuView();
                }
                return;
            }
        }
    }

    /**
     * General constructor; kind and target must match what onClick's switch casts to.
     */
    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
