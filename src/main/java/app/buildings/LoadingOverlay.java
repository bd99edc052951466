/*
 * Covers an activity with an opaque dark overlay holding a centered spinner. It removes the
 * overlay on a pre-draw pass once the activity's night mode matches the dark setting in
 * ThemeController's preferences. The constructor hides the content view and adds the overlay to
 * the decor view. removeOverlay undoes both steps and unregisters this pre-draw listener, and
 * markDrawn stops any further checks.
 */
package app.buildings;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

public final class LoadingOverlay implements ViewTreeObserver.OnPreDrawListener
{
    public final Activity activity;
    public final boolean dismissable;
    public final boolean flagAtCreation;
    public final View contentView;
    /**
     * Saved so that removal restores whatever visibility the content had at creation, rather than
     * forcing VISIBLE.
     */
    public final int originalVisibility;
    public final FrameLayout overlayLayout;
    public boolean markedDrawn;

    public LoadingOverlay(Activity activity, boolean dismissable)
    {
        this.activity = activity;
        this.dismissable = dismissable;
        this.flagAtCreation = ThemeController.isNightMode(activity);
        this.contentView = activity.findViewById(android.R.id.content);
        this.originalVisibility = this.contentView.getVisibility();
        FrameLayout overlay = new FrameLayout(activity);
        overlay.setBackgroundColor(Color.rgb(42, 45, 48));
        // Being clickable makes the overlay consume touches while it is on screen.
        overlay.setClickable(true);
        // -2 is WRAP_CONTENT and 17 is Gravity.CENTER, so the spinner keeps its natural size in
        // the middle of the overlay.
        overlay.addView(new ProgressBar(activity), new FrameLayout.LayoutParams(-2, -2, 17));
        this.overlayLayout = overlay;
        // 4 is View.INVISIBLE, which hides the content but keeps its layout space, so nothing
        // shifts when it is shown again.
        this.contentView.setVisibility(4);
        View decor = activity.getWindow().getDecorView();
        decor.getClass();
        ((ViewGroup) decor).addView(this.overlayLayout, new ViewGroup.LayoutParams(-1, -1));
    }

    public final boolean getFlagAtCreation() {
        return this.flagAtCreation;
    }

    public final boolean isDismissable() {
        return this.dismissable;
    }

    public final void removeOverlay()
    {
        ViewTreeObserver observer = this.activity.getWindow().getDecorView().getViewTreeObserver();
        // A dead observer is skipped because removing a listener from it throws
        // IllegalStateException.
        if (observer.isAlive()) {
        } else {

            observer = null;
        }

        if (observer != null) {
            observer.removeOnPreDrawListener(this);
        }


        FrameLayout overlay = this.overlayLayout;

        ViewGroup parentView;
        Object parent = overlay.getParent();
        // An overlay that is already detached has no parent, so nothing is removed and a second
        // call to removeOverlay does no harm.
        if (parent instanceof ViewGroup) {
            parentView = (ViewGroup) parent;
        } else {

            parentView = null;
        }

        if (parentView != null) {
            parentView.removeView(overlay);
        }


        this.contentView.setVisibility(this.originalVisibility);
    }

    public final void markDrawn()
    {
        this.markedDrawn = true;
    }

    @Override
    public final boolean onPreDraw()
    {
        Boolean isNightTheme;
        // Before a theme has been applied, or after markDrawn, no check runs. Returning true lets
        // the frame draw.
        if (!ThemeController.themeApplied || this.markedDrawn) {
            return true;
        }


        ThemeController theme = ThemeController.INSTANCE;
        SettingsStore store = ThemeController.themePreferences;

        ThemePreferences settings;
        Boolean darkMode;

        if (store != null && (settings = store.settings) != null) {
            darkMode = settings.dark;
        } else {

            darkMode = null;
        }


        // The overlay stays until the activity's night mode matches the requested one
        boolean shouldDismiss;

        // A non-AppCompat activity, or a missing dark preference, dismisses the overlay on the
        // first pre-draw that gets this far.
        if (this.activity instanceof AppCompatActivity && darkMode != null) {
            boolean nightMode = ThemeController.isNightMode(this.activity);

            isNightTheme = Boolean.valueOf(nightMode);


            shouldDismiss = isNightTheme.equals(darkMode);
        } else {

            shouldDismiss = true;
        }


        if (shouldDismiss) {
            this.removeOverlay();
            // Removes this activity's entry from activityStates once its overlay is gone.
            ThemeController.activityStates.remove(this.activity);
            return true;
        }
        // On a mismatch the overlay stays, but the frame still draws, and the next pre-draw checks
        // again.
        return true;
    }
}
