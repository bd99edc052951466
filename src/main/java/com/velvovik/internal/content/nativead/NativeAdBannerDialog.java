/*
 * Builds the banner variant of the native ad dialog: a translucent full-screen overlay holding a
 * column, with an app header tab at the top and the rendered ad filling the rest. It replaces the
 * base layout entirely, so no close circle or CloseCountdownTimer is created here. Instead, the
 * header's arrow and row are handed to a task scheduled after countdownMillis. Sizes come from
 * display metrics, either as dp rounded to pixels or as fractions of the screen width.
 */
package com.velvovik.internal.content.nativead;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velvovik.adapters.ironsource.core.SdkTaskRunnable;
import com.velvovik.internal.threads.TaskHandler;
import com.velvovik.mediation.CoreNativeAd;
import com.velvovik.sdk.base.MainThreadExecutor;
import com.velvovik.sdk.nativead.NativeAdView2;
import com.talderex.buildingsformcpe.R;

import app.util.SerialEncoderBase;

import java.util.Objects;

public final class NativeAdBannerDialog extends NativeAdDialog {

    public NativeAdBannerDialog(Activity activity, CoreNativeAd ad, long showCloseMillis, int theme) {
        super(activity, ad, showCloseMillis, theme);
    }


    @Override
    public final View createContentView() {
        Context context = getContext();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        FrameLayout root = new FrameLayout(getContext());
        root.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        // Alpha 70 of 255 darkens the activity behind at roughly a quarter opacity.
        root.setBackgroundColor(Color.argb(70, 0, 0, 0));

        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        // 49 is TOP | CENTER_HORIZONTAL, so the header sits at the top of the screen.
        column.setGravity(49);
        column.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));

        // Adding 0.5 before truncating rounds to the nearest pixel; at density 2.75, 6 dp is 16.5
        // + 0.5 = 17 px.
        int headerBottomMargin = (int) ((6) * displayMetrics.density + 0.5f);
        // The header starts 15% in from the left. On a 1080 px screen that is 162 px, and its
        // width later becomes 1080 - 162 = 918 px, so it runs flush to the right edge.
        int headerLeftMargin = (int) ((((float) displayMetrics.widthPixels) * 0.15f));
        int cornerRadius = (int) ((18) * displayMetrics.density + 0.5f);

        GradientDrawable headerBackground = new GradientDrawable();
        headerBackground.setColor(Color.argb(235, 245, 245, 245));
        // Radii go in pairs for top-left, top-right, bottom-right and bottom-left, so only the two
        // left corners are rounded and the right side meets the screen edge square.
        headerBackground.setCornerRadii(new float[]{((float) cornerRadius), ((float) cornerRadius), 0.0f, 0.0f, 0.0f, 0.0f, ((float) cornerRadius), ((float) cornerRadius)});

        // Header row with the app icon, the app name and an arrow
        LinearLayout header = new LinearLayout(getContext());
        header.setOrientation(LinearLayout.HORIZONTAL);
        // 16 centres the icon, label and arrow vertically in the row.
        header.setGravity(16);
        header.setBackground(headerBackground);
        int verticalPadding = (int) ((10) * displayMetrics.density + 0.5f);
        int leftPadding = (int) ((12) * displayMetrics.density + 0.5f);
        header.setPadding(leftPadding, verticalPadding, (int) ((4) * displayMetrics.density + 0.5f), verticalPadding);

        ApplicationInfo applicationInfo = getContext().getApplicationInfo();

        // If the icon cannot be loaded, the row simply has no icon and the label starts at the
        // left padding.
        try {
            Drawable appIcon = getContext().getPackageManager().getApplicationIcon(applicationInfo);
            ImageView iconView = new ImageView(getContext());
            iconView.setImageDrawable(appIcon);
            int iconSize = (int) ((22) * displayMetrics.density + 0.5f);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
            iconParams.rightMargin = (int) ((10) * displayMetrics.density + 0.5f);
            header.addView(iconView, iconParams);
        } catch (Throwable ignored) {
            // Ignore
        }

        // Stays empty when the label lookup fails, leaving a blank label rather than aborting the
        // layout.
        String appLabel = "";
        try {
            appLabel = getContext().getPackageManager().getApplicationLabel(applicationInfo).toString();
        } catch (Throwable ignored) {
        }

        TextView labelView = new TextView(getContext());
        labelView.setText(appLabel);
        labelView.setTextColor(-16777216);
        labelView.setTextSize(16);
        labelView.setMaxLines(1);;
        // Zero width with weight 1 makes the label take all leftover width, which pushes the arrow
        // to the right end; maxLines keeps long names to one line.
        header.addView(labelView, new LinearLayout.LayoutParams(0, -2, 1.0f));

        int arrowColor = Color.rgb(26, 115, 232);

        ImageView arrowView = new ImageView(getContext());
        arrowView.setImageResource(R.drawable.cas_ip_ic_arrow_right);
        arrowView.setColorFilter(arrowColor, PorterDuff.Mode.SRC_IN);
        // Starts disabled; it is one of the two views passed to the delayed task below.
        arrowView.setEnabled(false);

        // 10% of the screen width keeps the arrow clear of the right edge, e.g. 108 px on a 1080
        // px screen.
        int arrowRightMargin = (int) ((((float) displayMetrics.widthPixels) * 0.1f));
        int arrowSize = (int) ((26) * displayMetrics.density + 0.5f);
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(arrowSize, arrowSize);
        arrowParams.leftMargin = (int) ((8) * displayMetrics.density + 0.5f);
        arrowParams.rightMargin = arrowRightMargin;
        header.addView(arrowView, arrowParams);

        // Runs once the countdown delay has passed
        TaskHandler handler = MainThreadExecutor.handler;
        // Uses the same duration the base dialog gives its close countdown, narrowed to int for
        // schedule.
        int delayMillis = (int) countdownMillis ;
        SdkTaskRunnable delayedTask = new SdkTaskRunnable(1, this, arrowView, header);
        MainThreadExecutor.executor.schedule(delayMillis, delayedTask);

        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(displayMetrics.widthPixels - headerLeftMargin, -2);
        headerParams.setMargins(headerLeftMargin, 0, 0, headerBottomMargin);
        header.setLayoutParams(headerParams);

        GradientDrawable contentBackground = new GradientDrawable();
        contentBackground.setCornerRadius((float) ((int) ((14) * displayMetrics.density + 0.5f)));
        contentBackground.setColor(-1);
        FrameLayout content = new FrameLayout(getContext());
        // Zero height with weight 1 lets the ad area take all the height left below the header.
        content.setLayoutParams(new LinearLayout.LayoutParams(-1, 0, 1F));
        content.setBackground(contentBackground);
        // Clips the ad to the 14 dp rounded white background.
        content.setClipToOutline(true);

        NativeAdView2 nativeAdView2 = new NativeAdView2(Objects.requireNonNull(getContext()));
        // The template size is given in dp, so pixels are divided by density; 1080 px at density
        // 2.625 gives 411.
        nativeAdView2.setAdTemplateSize(SerialEncoderBase.createInlineAdaptiveSize((int) (displayMetrics.widthPixels / displayMetrics.density), (int) ((float) displayMetrics.heightPixels / displayMetrics.density)));
        // Renders the ad into the view before it is attached; the view is then padded 5 dp inside
        // the rounded frame.
        nativeAdView2.getRenderer$com_velvovik_sdk_android_release().render(nativeAdView2, ad, 0);

        int adPadding = (int) ((5) * displayMetrics.density + 0.5f);
        nativeAdView2.setPadding(adPadding, adPadding, adPadding, adPadding);

        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(-1, -1);
        content.addView(nativeAdView2, adParams);
        // The header is added before the content, so it stays above the weighted ad area.
        column.addView(header);
        column.addView(content);
        root.addView(column);
        return root;
    }
}
