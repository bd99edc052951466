/*
 * Window insets listener that spreads the system bar insets over several views. The header's
 * height becomes the top inset, and the activity's tab container, when present, takes the bottom
 * inset as its bottom margin. The content view gets the left and right insets as padding. The
 * bottom view keeps its side and top padding and loses its bottom padding. The insets are returned
 * unconsumed, so child views still receive them.
 */
package app.buildings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.talderex.buildingsformcpe.BuildingsTabsActivity;

public final class WindowInsetsPadder implements androidx.core.view.OnApplyWindowInsetsListener {
    public final View headerView;
    public final BuildingsTabsActivity activity;
    public final View contentView;
    public final View bottomView;

    public WindowInsetsPadder(View headerView, BuildingsTabsActivity activity, View contentView, View bottomView) {
        this.headerView = headerView;
        this.activity = activity;
        this.contentView = contentView;
        this.bottomView = bottomView;
    }

    @Override
    public final androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View view, androidx.core.view.WindowInsetsCompat windowInsets) {
        view.getClass();
        androidx.core.graphics.Insets insets = windowInsets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars());

        // Resize top status bar view
        ViewGroup.LayoutParams headerParams = headerView.getLayoutParams();
        headerParams.getClass();
        ((RelativeLayout.LayoutParams) headerParams).height = insets.top;
        headerView.setLayoutParams(headerParams);

        // Shift bottom tab container above navigation bar
        View tabContainer = activity.tabContainer;
        if (tabContainer != null) {
            ViewGroup.LayoutParams tabParams = tabContainer.getLayoutParams();
            // For the tab container, params of another type are left unchanged instead of failing.
            RelativeLayout.LayoutParams relativeParams = tabParams instanceof RelativeLayout.LayoutParams
                    ? (RelativeLayout.LayoutParams) tabParams : null;
            if (relativeParams != null) {
                relativeParams.bottomMargin = insets.bottom;
            }
            // setLayoutParams runs even when the params were not changed, which still requests a
            // new layout.
            tabContainer.setLayoutParams(tabParams);
        }

        // Propagate horizontal insets to content; clear bottom padding
        contentView.setPadding(insets.left, 0, insets.right, 0);
        bottomView.setPadding(
                bottomView.getPaddingLeft(),
                bottomView.getPaddingTop(),
                bottomView.getPaddingRight(),
                0
        );

        return windowInsets;
    }
}
