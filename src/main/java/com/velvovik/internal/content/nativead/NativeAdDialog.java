/*
 * Shows a CoreNativeAd over an activity in a full-screen dialog that back presses and outside
 * touches cannot cancel. onCreate locks the activity to its current orientation, builds the view
 * from createContentView (which subclasses may replace), makes the window full-screen and reports
 * onAdOpened. onStop, which Dialog runs on dismiss, restores the orientation, cancels the close
 * countdown and reports closed and destroyed before destroying the ad. The default layout overlays
 * a countdown circle on the ad that turns into a close image, and clicking that image dismisses
 * the dialog. savedOrientation and closeTimer carry state between these steps and
 * CloseCountdownTimer.
 */
package com.velvovik.internal.content.nativead;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.applovin.impl.adview.w_2;
import com.applovin.shadow.okio.a_2;
import com.velvovik.internal.WindowHelper;
import com.velvovik.internal.services.Logger2;
import com.velvovik.mediation.CoreNativeAd;
import com.velvovik.mediation.api.MediationAdListener;
import com.velvovik.mediation.core.MediationAd;
import com.velvovik.sdk.nativead.NativeAdView2;
import com.talderex.buildingsformcpe.R;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.linear.freeze.c_2;

import app.util.SerialEncoderBase;
import app.util2.AdUtils;
import androidx.appcompat.app.AppCompatDialog;

import java.util.Objects;
import java.util.WeakHashMap;

import compat.CompletionBlock;
import compat.ViewCompatCache;

public class NativeAdDialog extends AppCompatDialog implements View.OnClickListener {

    public final Activity activity;
    public final CoreNativeAd ad;
    /**
     * Milliseconds before the close image appears in the default layout; the banner subclass uses
     * the same value as its task delay.
     */
    public final long countdownMillis;

    /**
     * -1 is SCREEN_ORIENTATION_UNSPECIFIED, so if reading the orientation fails, onStop restores
     * an unlocked activity.
     */
    public int savedOrientation;
    /**
     * Set when createContentView starts the countdown, and cleared by CloseCountdownTimer.onFinish
     * and by onStop.
     */
    public CountDownTimer closeTimer;

    public NativeAdDialog(Activity activity, CoreNativeAd ad, long showCloseMillis, int theme) {
        super(activity, theme);
        this.activity = activity;
        this.ad = ad;
        this.countdownMillis = showCloseMillis;
        savedOrientation = -1;
    }

    /**
     * Called once from onCreate, so the countdown starts while the dialog is still being created,
     * before its content is shown.
     */
    public View createContentView() {
        Context context = getContext();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        NativeAdView2 nativeAdView2 = new NativeAdView2(Objects.requireNonNull(getContext()));
        nativeAdView2.setAdTemplateSize(SerialEncoderBase.createInlineAdaptiveSize((int) (displayMetrics.widthPixels / displayMetrics.density), (int) (displayMetrics.heightPixels / displayMetrics.density)));
        nativeAdView2.getRenderer$com_velvovik_sdk_android_release().render(nativeAdView2, ad, 0);

        GradientDrawable background = new GradientDrawable();
        // A 30 dp oval at the top-end corner with 10 dp margins, black at alpha 105, sitting
        // behind both the countdown and the close image.
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.argb(105, 0, 0, 0));

        // Calculate the width and height of 30dp in pixels
        final int blockSizeDp = 30;
        int blockSizeInPixels = (int) (blockSizeDp * displayMetrics.density + 0.5f);
        final int marginDp = 10;
        int marginInPixels = (int) (marginDp * displayMetrics.density + 0.5f);

        FrameLayout circle = new FrameLayout(getContext());
        FrameLayout.LayoutParams circleParams = new FrameLayout.LayoutParams(blockSizeInPixels, blockSizeInPixels, Gravity.END | Gravity.TOP);
        circleParams.topMargin = marginInPixels;
        circleParams.rightMargin = marginInPixels;
        circle.setLayoutParams(circleParams);
        circle.setBackground(background);

        // Hidden until the countdown finishes
        ImageView closeImageView = new ImageView(getContext());
        closeImageView.setImageResource(R.drawable.cas_ip_ic_circle_close);
        closeImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        closeImageView.setVisibility(View.GONE);
        // With cancelling disabled, this image is the dialog's own way out.
        closeImageView.setOnClickListener(NativeAdDialog.this);
        circle.addView(closeImageView);

        final TextView countdownTextView = new TextView(getContext());
        countdownTextView.setTextSize(18f);
        countdownTextView.setGravity(Gravity.CENTER);
        countdownTextView.setTextColor(Color.WHITE);
        countdownTextView.setShadowLayer(2 * displayMetrics.density, 0, 0, Color.BLACK);
        circle.addView(countdownTextView);

        // start returns the timer itself, which is kept so onStop can cancel it if the dialog
        // closes early.
        closeTimer = new CloseCountdownTimer(countdownTextView, closeImageView, this, countdownMillis).start();
        // The circle is added to the ad view last, so it draws on top of the rendered ad.
        nativeAdView2.addView(circle);

        return nativeAdView2;
    }

    @Override
    public final void onClick(View view) {
        // Dismissing triggers onStop, which does all the ad cleanup.
        dismiss();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Activity activity = this.activity;

        // Dialog without a title bar
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // Must come after the no-title request above, since AppCompat rejects window feature
        // requests once content is installed.
        super.onCreate(savedInstanceState);

        // Lock the activity to its current orientation while the ad is shown
        Logger2 logger = Logger2.instance;
        // AssertionError is rethrown; any other failure is caught, so the dialog still opens with
        // the orientation left unlocked.
        try {
            savedOrientation = activity.getRequestedOrientation();
            // Pins whichever orientation the configuration reports; anything other than landscape,
            // including an undefined value, becomes portrait.
            activity.setRequestedOrientation(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (AssertionError e) {
            throw e;
        } catch (Throwable e) {
            w_2.z("Request orientation ", e, logger, 6);
        }

        View contentView = createContentView();

        // Back presses and outside touches cannot close the ad.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        this.setContentView(contentView);

        WindowHelper.setFullscreen(this.getWindow());
        Logger2 fullscreenLogger = Logger2.instance;
        try {
            Window window = getWindow();
            if (Build.VERSION.SDK_INT < 35) {
                c_2.K(window, false);
            }
            // Lets the window draw behind the system bars; failures here are caught in the same
            // way as the orientation ones.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        } catch (AssertionError e) {
            throw e;
        } catch (Throwable e) {
            w_2.z("Set fullscreen failed ", e, fullscreenLogger, 6);
        }

        a_2 insetsListener = new a_2(14);
        WeakHashMap cache = ViewCompatCache.cache;
        CompletionBlock.apply(contentView, insetsListener);

        MediationAd ad = this.ad;
        MediationAdListener listener = ad.getListener();
        if (listener != null) {
            // Reported only after the content view is set; with no listener, nothing is sent.
            listener.onAdOpened(ad);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Restore the orientation requested before the dialog was shown
        Logger2 logger = Logger2.instance;
        try {
            // Puts back the value read in onCreate, or -1 if that read failed.
            activity.setRequestedOrientation(savedOrientation);
        } catch (AssertionError e) {
            throw e;
        } catch (Throwable e) {
            w_2.z("Restore orientation ", e, logger, 6);
        }

        if (closeTimer != null) {
            // Stops a countdown that is still running, so it cannot touch views of a closed
            // dialog.
            closeTimer.cancel();
        }
        closeTimer = null;

        MediationAd ad = this.ad;
        MediationAdListener listener = ad.getListener();
        if (listener != null) {
            // Listeners hear closed and then destroyed before destroy is called, so the ad is
            // still intact during those callbacks.
            listener.onAdClosed(ad);
            listener.onAdDestroyed(ad);
        }
        Logger2 destroyLogger = Logger2.instance;
        try {
            // Failures in destroy are caught, so onStop still completes.
            ad.destroy();
        } catch (AssertionError e) {
            throw e;
        } catch (Throwable e) {
            w_2.z("On Destroy ad ", e, destroyLogger, 6);
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Focus returns after system UI or another window has been shown, so hiding the bars is
        // reapplied on every regain rather than once.
        if (hasFocus) {
            AdUtils.hideSystemBars(getWindow());
        }
    }
}
