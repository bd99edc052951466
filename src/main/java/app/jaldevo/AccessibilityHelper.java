/*
 * A single AccessibilityDelegateCompat whose kind, fixed at construction, picks how it describes
 * one target: a BottomSheetDialog (0), another object with a cancel() method (1), a checkable
 * image button (2), a navigation menu item (3), a drawer layout (4) or a transient bottom bar (5).
 * Each override switches on kind and casts target to the type that kind expects, so kind and
 * target must be passed as a matching pair. For kinds 0, 1 and 5, node setup and action handling
 * are paired: the node offers action 1048576 only when performAccessibilityAction will carry it
 * out.
 */
package app.jaldevo;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.drawerlayout.widget.DrawerLayoutAccess;

import com.talderex.buildingsformcpe.R;
import com.google.android.material.bottomsheet.BottomSheetAccess;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.internal.NavigationMenuItemView;
import com.google.android.material.internal.NavigationMenuItemViews;
import com.google.android.material.snackbar.BaseTransientBottomBar;

import java.util.WeakHashMap;

import viewcompat.ViewCompatCache;

public final class AccessibilityHelper extends AccessibilityDelegateCompat {

  // Selects which view this shared delegate describes.
  public final int kind;

  /**
   * Cast without checks in each branch that reads it, so a target whose type does not match kind
   * throws ClassCastException the first time that branch runs.
   */
  public final Object target;

  /**
   * Drawer constructor; it fixes kind 4, the only kind whose branches cast target to DrawerLayout.
   */
  public AccessibilityHelper(final DrawerLayout drawerLayout) {
    super();
    this.kind = 4;
    this.target = drawerLayout;
    new Rect();
  }

  @Override
  public final boolean dispatchPopulateAccessibilityEvent(final View view, final AccessibilityEvent accessibilityEvent) {
    // Only kind 4 changes this; every other kind returns the default result from super.
    switch (this.kind) {
      case 4: {
        final DrawerLayout drawerLayout = (DrawerLayout) this.target;
        boolean handled;
        // A window-state change is reported as handled by returning true without calling super, so
        // the default population of the event is skipped for the drawer; all other event types
        // take the default path.
        if (accessibilityEvent.getEventType() == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
          accessibilityEvent.getText();
          final View openDrawer = DrawerLayoutAccess.findOpenDrawer(drawerLayout);
          if (openDrawer != null) {
            final int gravity = GravityCompat.getAbsoluteGravity(((DrawerLayout.LayoutParams) openDrawer.getLayoutParams()).gravity, drawerLayout.getLayoutDirection());
            final WeakHashMap weakHashMap = ViewCompatCache.cache;
            Gravity.getAbsoluteGravity(gravity, drawerLayout.getLayoutDirection());
          }

          handled = true;
        } else {
          handled = super.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
        }

        return handled;
      }

      default: {
        return super.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
      }
    }
  }

  @Override
  public final void onInitializeAccessibilityEvent(final View view, final AccessibilityEvent accessibilityEvent) {
    // Kinds 2 and 4 run super first and then overwrite one property, so their value wins over
    // whatever the default filled in.
    switch (this.kind) {
      case 2: {
        super.onInitializeAccessibilityEvent(view, accessibilityEvent);
        // Read live on every event, so a toggle is reported with the button's state at the moment
        // the event is built.
        accessibilityEvent.setChecked(((CheckableImageButton) this.target).isChecked());
        return;
      }

      case 4: {
        super.onInitializeAccessibilityEvent(view, accessibilityEvent);
        accessibilityEvent.setClassName("androidx.drawerlayout.widget.DrawerLayout");
        return;
      }

      default: {
        super.onInitializeAccessibilityEvent(view, accessibilityEvent);
        return;
      }
    }
  }

  @Override
  public final void onInitializeAccessibilityNodeInfo(final View view, final AccessibilityNodeInfoCompat node) {
    // Super runs before the kind-specific edits in each branch, so those edits change the node the
    // default filled in instead of being overwritten by it.
    final int _kind = this.kind;
    final Object target = this.target;
    switch (_kind) {
      case 0: {
        super.onInitializeAccessibilityNodeInfo(view, node);
        final AccessibilityNodeInfo info = node.unwrap();
        // Action 1048576 and dismissable follow the cancel flag; performAccessibilityAction checks
        // the same flag, so the offered action always works.
        if (BottomSheetAccess.cancelable((BottomSheetDialog) target)) {
          node.addAction(1048576);
          info.setDismissable(true);
        } else {
          info.setDismissable(false);
        }
        return;
      }

      case 1: {
        super.onInitializeAccessibilityNodeInfo(view, node);
        final AccessibilityNodeInfo info = node.unwrap();
        // Same rule as kind 0, but the cancelable state is the target's h field, which
        // performAccessibilityAction and ClickHandler's kind 1 also read.
        if (((com.velvovik.internal.consent.a_2) target).h) {
          node.addAction(1048576);
          info.setDismissable(true);
        } else {
          info.setDismissable(false);
        }
        return;
      }

      case 2: {
        super.onInitializeAccessibilityNodeInfo(view, node);
        final CheckableImageButton checkableImageButton = (CheckableImageButton) target;
        // checkable comes from isCheckable() and checked from isChecked(); the event path also reads
        // isChecked(), so node and event agree.
        final boolean checkable = checkableImageButton.isCheckable();
        final AccessibilityNodeInfo info = node.unwrap();
        info.setCheckable(checkable);
        info.setChecked(checkableImageButton.isChecked());
        return;
      }

      case 3: {
        super.onInitializeAccessibilityNodeInfo(view, node);
        final NavigationMenuItemView itemView = (NavigationMenuItemView) target;
        // Only checkable is set here; unlike kind 2, no checked state is written to the node.
        final boolean checkable = NavigationMenuItemViews.checkable(itemView);
        final AccessibilityNodeInfo info = node.unwrap();
        info.setCheckable(checkable);
        // The role text comes from the app's string resource and goes into the node's extras under
        // the key AccessibilityNodeInfoCompat uses for role descriptions.
        final String roleDescription = itemView.getResources().getString(R.string.item_view_role_description);
        info.getExtras().putCharSequence("AccessibilityNodeInfo.roleDescription", roleDescription);
        return;
      }

      case 4: {
        final int[] i = DrawerLayoutAccess.layoutAttrs();
        super.onInitializeAccessibilityNodeInfo(view, node);
        node.setClassName("androidx.drawerlayout.widget.DrawerLayout");
        final AccessibilityNodeInfo info = node.unwrap();
        // The drawer container is made non-focusable and both focus actions are removed, so
        // services are offered no way to focus the layout itself.
        info.setFocusable(false);
        info.setFocused(false);
        node.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_FOCUS);
        node.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLEAR_FOCUS);
        return;
      }

      // Reached by kind 5 and any other unlisted kind: action 1048576 is offered unconditionally,
      // but performAccessibilityAction only acts on it for kind 5; other unlisted kinds hand it to
      // super.
      default: {
        super.onInitializeAccessibilityNodeInfo(view, node);
        node.addAction(1048576);
        node.unwrap().setDismissable(true);
        return;
      }
    }
  }

  @Override
  public final boolean onRequestSendAccessibilityEvent(final ViewGroup viewGroup, final View view, final AccessibilityEvent accessibilityEvent) {
    switch (this.kind) {
      case 4: {
        final int[] i = DrawerLayoutAccess.layoutAttrs();
        return super.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
      }

      default: {
        return super.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
      }
    }
  }

  @Override
  public final boolean performAccessibilityAction(final View view, final int i, final Bundle bundle) {
    // For kinds 0 and 1 the action is consumed only while the target is cancelable; otherwise it
    // falls to super, matching a node that then does not list it.
    switch (this.kind) {
      case 0: {
        if (i == 1048576) {
          final BottomSheetDialog dialog = (BottomSheetDialog) this.target;
          if (BottomSheetAccess.cancelable(dialog)) {
            // cancel() rather than dismiss(), so the dialog's cancel listener runs as it would for
            // a back press.
            dialog.cancel();
            return true;
          }
        }

        return super.performAccessibilityAction(view, i, bundle);
      }

      case 1: {
        if (i == 1048576) {
          final com.velvovik.internal.consent.a_2 dialog = (com.velvovik.internal.consent.a_2) this.target;
          if (dialog.h) {
            dialog.cancel();
            return true;
          }
        }

        return super.performAccessibilityAction(view, i, bundle);
      }

      case 5: {
        boolean performed;
        // Kind 5 always handles dismissal: dismiss() reports DISMISS_EVENT_MANUAL (3).
        if (i == 1048576) {
          ((BaseTransientBottomBar<?>) this.target).dismiss();
          performed = true;
        } else {
          performed = super.performAccessibilityAction(view, i, bundle);
        }

        return performed;
      }

      default: {
        return super.performAccessibilityAction(view, i, bundle);
      }
    }
  }

  /**
   * General constructor for every kind other than the drawer; the caller must pass a target of the
   * type the chosen kind casts to.
   */
  public AccessibilityHelper(final Object target, final int kind) {
    super();
    this.kind = kind;
    this.target = target;
  }

}
