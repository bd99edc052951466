package com.google.android.material.bottomsheet;

import android.view.View;

import java.lang.ref.WeakReference;

/** Reaches BottomSheetDialog's package-private cancel flag and touch-outside check, which the sheet dialog's click and
 * accessibility kinds merged into app.jaldevo (ClickHandler, AccessibilityHelper) read under shrunk names, and
 * BottomSheetBehavior's package-private sheet view and settling step, which app.jaldevo.TypedHolder kind 0 (the
 * behaviour's state settling tracker merged in) and its runnable use. */
public final class BottomSheetAccess {
    private BottomSheetAccess() {}

    /** Whether the dialog can be cancelled (setCancelable). */
    public static boolean cancelable(BottomSheetDialog dialog) {
        return dialog.cancelable;
    }

    /** Whether a touch outside cancels it: setCanceledOnTouchOutside, else the theme's windowCloseOnTouchOutside, read once. */
    public static boolean closesOnTouchOutside(BottomSheetDialog dialog) {
        return dialog.shouldWindowCloseOnTouchOutside();
    }

    /** The sheet view the behaviour lays out, or null before its first layout. */
    public static WeakReference<? extends View> viewRef(BottomSheetBehavior<?> behavior) {
        return behavior.viewRef;
    }

    /** Moves a settling sheet one frame on: true while its drag helper still moves it. */
    public static boolean continueSettling(BottomSheetBehavior<?> behavior) {
        return behavior.viewDragHelper != null && behavior.viewDragHelper.continueSettling(true);
    }

    /** Puts the sheet in a state without moving it (the end of a settle). */
    public static void setStateInternal(BottomSheetBehavior<?> behavior, int state) {
        behavior.setStateInternal(state);
    }
}
