/*
 * Pads a view by fixed base padding plus system-bar insets, moving the top edge below a visible
 * action bar container and, with includeIme, lifting the bottom above the keyboard. Above an API
 * threshold it also keeps a single status-bar scrim in the root FrameLayout, sized to the
 * status-bar height and tinted with the theme's colorPrimary. The insets are returned unchanged so
 * children still get them.
 */
package app.worlds;

import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.talderex.buildingsformcpe.R;

import app.insets.EdgeToEdgeHelper;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {

    public final boolean includeIme;
    /**
     * Base paddings kept from construction; each pass adds insets to these rather than to the
     * view's current padding, so repeated inset passes do not stack.
     */
    public final int paddingLeft;
    public final int paddingTop;
    public final int paddingRight;
    public final int paddingBottom;

    public InsetsPaddingListener(
            int paddingLeft,
            int paddingTop,
            int paddingRight,
            int paddingBottom,
            boolean includeIme
    ) {
        this.includeIme = includeIme;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets systemBars = insets.getInsets(647);
        int statusTop = systemBars.top;
        WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(view);
        if (rootInsets != null) {
            // The root insets ignoring visibility give the status-bar height even while the bars
            // are hidden, so the scrim keeps its size; without root insets the dispatched value is
            // used.
            statusTop = rootInsets.getInsetsIgnoringVisibility(129).top;
        }
        EdgeToEdgeHelper.apply(view);

        // On API 35+ a scrim in the theme's primary color is kept behind the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM
                && statusTop > 0
                && view.getRootView() instanceof FrameLayout) {
            FrameLayout rootFrame = (FrameLayout) view.getRootView();
            int overlayId = R.id.system_bar_status_scrim;
            // Looked up by id so later inset passes reuse the one scrim instead of adding another
            // each time.
            View overlay = rootFrame.findViewById(overlayId);
            if (overlay == null) {
                overlay = new View(view.getContext());
                overlay.setId(overlayId);
                // Scrim is decorative only; screen readers must skip it
                // and it must not consume taps meant for the content below.
                overlay.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                overlay.setClickable(false);
                FrameLayout.LayoutParams overlayParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        statusTop,
                        Gravity.TOP
                );
                rootFrame.addView(overlay, overlayParams);
            } else {
                FrameLayout.LayoutParams overlayParams =
                        (FrameLayout.LayoutParams) overlay.getLayoutParams();
                // Only a changed height triggers setLayoutParams, avoiding a new layout request on
                // every pass.
                if (overlayParams.height != statusTop) {
                    overlayParams.height = statusTop;
                    overlay.setLayoutParams(overlayParams);
                }
            }
            TypedValue primaryColor = new TypedValue();
            int overlayColor = Color.TRANSPARENT;
            if (view.getContext().getTheme()
                    .resolveAttribute(R.attr.colorPrimary, primaryColor, true)) {
                // A non-zero resourceId means the attribute points at a color resource; otherwise
                // data holds the color itself. If colorPrimary does not resolve, the scrim stays
                // transparent.
                overlayColor = primaryColor.resourceId != 0
                        ? view.getContext().getColor(primaryColor.resourceId)
                        : primaryColor.data;
            }
            overlay.setBackgroundColor(overlayColor);
            app.buildings.AppTelemetryStylesKt.applyScreenStyle(app.buildings.AppTelemetry.Companion, overlay, "status_bar");
            // Moves the scrim above the root's other children, including any added after it.
            overlay.bringToFront();
        }

        int paddedBottom = systemBars.bottom;
        if (includeIme) {
            // The larger of the two bottoms wins; for example, a 48 px navigation bar with an 800
            // px keyboard gives 800.
            paddedBottom = Math.max(paddedBottom, insets.getInsets(8).bottom);
        }
        int[] rootWindowCoordinates = new int[2];
        view.getLocationOnScreen(rootWindowCoordinates);
        int top = systemBars.top;
        View actionBarContainer = view.getRootView().findViewById(R.id.action_bar_container);
        if (actionBarContainer != null
                && actionBarContainer.getVisibility() == View.VISIBLE
                && actionBarContainer.getHeight() > 0) {
            int[] containerCoordinates = new int[2];
            actionBarContainer.getLocationOnScreen(containerCoordinates);
            int containerY = containerCoordinates[1];
            top = Math.max(top, containerY + actionBarContainer.getHeight());
        }
        // top is in screen coordinates, so the view's own screen y is subtracted and negatives
        // clamp to 0. For example, an action bar bottom at 210 gives 210 for a view at y 0, and 0
        // for a view at y 250.
        int topInset = Math.max(0, top - rootWindowCoordinates[1]);

        view.setPadding(
                paddingLeft + systemBars.left,
                paddingTop + topInset,
                paddingRight + systemBars.right,
                paddingBottom + paddedBottom
        );
        return insets;
    }
}
