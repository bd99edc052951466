/*
 * Builds a horizontal prompt bar in code, made of a message, a create button and a close button,
 * and wires the two buttons to the callbacks passed in. All sizes are converted from dp using the
 * display density read once in the constructor. updateWidth fits the bar to the root layout, and
 * PromptLayoutListener calls it when the observed view's width changes. The constructor builds the
 * views and the listener but attaches neither to the root layout.
 */
package com.talderex.isometricviewer.engine;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.dispatch3.DeferredAction;
import app.ui.ViewClickDispatcher;
import widget.ActionButton;

import com.talderex.buildingsformcpe.R;

public final class SelectionPrompt {
    public final ActionButton createButton;
    public final PromptLayoutListener createListener;
    public final float density;
    public final LinearLayout promptLayout;
    public final RelativeLayout rootLayout;

    public SelectionPrompt(MainActivity activity, DeferredAction onCreate, EngineCallback onDelete) {
        this.rootLayout = (RelativeLayout) activity.findViewById(R.id.root_layout);
        this.density = activity.getResources().getDisplayMetrics().density;
        LinearLayout linear = new LinearLayout(activity);
        linear.setId(R.id.editorNewSelectionPrompt);
        // 0 is LinearLayout's horizontal orientation.
        linear.setOrientation(0);
        linear.setGravity(Gravity.CENTER_VERTICAL);
        linear.setPadding(dp(12), dp(4), dp(4), dp(4));
        linear.setBackgroundResource(R.drawable.review_layer_panel);
        linear.setClickable(true);
        // 1 is the polite live region, so accessibility services announce the prompt when its
        // content changes.
        linear.setAccessibilityLiveRegion(1);
        linear.setElevation(dp(8));
        this.promptLayout = linear;
        ActionButton button = new ActionButton(activity);
        button.setId(R.id.editorCreateSelectionBtn);
        button.setText(R.string.create);
        button.setAllCaps(false);
        button.setMinWidth(0);
        button.setMinimumWidth(0);
        button.setMinHeight(dp(48));
        button.setPadding(dp(8), 0, dp(8), 0);
        button.setOnClickListener(new ViewClickDispatcher(onCreate, 10));
        app.buildings.AppTelemetryStylesKt.applyScreenStyle(app.buildings.AppTelemetry.Companion, button, "viewer");
        this.createButton = button;
        this.createListener = new PromptLayoutListener(this, 0);
        TextView title = new TextView(activity);
        title.setText(R.string.editor_new_selection_prompt);
        // -1 as an ARGB int is opaque white.
        title.setTextColor(-1);
        title.setTextSize(14.0f);
        title.setPadding(0, 0, dp(8), 0);
        // Width 0 with weight 1 lets the title take whatever space the fixed-size buttons leave;
        // -2 is WRAP_CONTENT.
        this.promptLayout.addView(title, new LinearLayout.LayoutParams(0, -2, 1.0f));
        this.promptLayout.addView(button, new LinearLayout.LayoutParams(-2, dp(48)));
        ActionButton button2 = new ActionButton(activity);
        button2.setId(R.id.editorKeepSelectionBtn);
        // The glyph carries no spoken meaning, so the content description supplies the cancel
        // label for screen readers.
        button2.setText("×");
        button2.setContentDescription(activity.getString(R.string.cancel));
        button2.setAllCaps(false);
        button2.setMinWidth(0);
        button2.setMinimumWidth(0);
        button2.setPadding(0, 0, 0, 0);
        button2.setOnClickListener(new ViewClickDispatcher(onDelete, 11));
        app.buildings.AppTelemetryStylesKt.applyScreenStyle(app.buildings.AppTelemetry.Companion, button2, "viewer");
        // A fixed 48 dp square matches the create button's 48 dp height.
        this.promptLayout.addView(button2, new LinearLayout.LayoutParams(dp(48), dp(48)));
    }

    public final int dp(int value) {
        // The cast truncates toward zero: dp(5) at density 1.5 gives 7, not 8.
        return (int) (value * this.density);
    }

    // Fits the prompt to the root layout, at most 416 dp wide with 32 dp margin
    public final void updateWidth() {
        // Example: a root 400 px wide at density 2 gives min(832, 400 - 64) = 336 px.
        int width = Math.min(dp(416), this.rootLayout.getWidth() - dp(32));
        // Before the root is laid out its width is 0, which gives -64, so the width is clamped to
        // 1 px.
        if (width < 1) {
            width = 1;
        }
        View prompt = this.promptLayout;
        // Params are null until the bar is added to a parent or given params; setting them only on
        // a real change avoids a redundant layout request.
        if (prompt.getLayoutParams() != null && prompt.getLayoutParams().width != width) {
            ViewGroup.LayoutParams layoutParams = prompt.getLayoutParams();
            layoutParams.width = width;
            prompt.setLayoutParams(layoutParams);
        }
    }
}

/** Refits the prompt (kind 0) whenever the root layout it sits in changes size. */
final class PromptLayoutListener implements View.OnLayoutChangeListener {
    private final SelectionPrompt prompt;
    private final int kind;

    PromptLayoutListener(SelectionPrompt prompt, int kind) {
        this.prompt = prompt;
        this.kind = kind;
    }

    @Override
    public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
                               int oldBottom) {
        // Only a change in width triggers a refit, so changes in height or position alone are
        // ignored.
        if (right - left != oldRight - oldLeft) prompt.updateWidth();
    }
}
