package com.talmevex.adsdk.ad.interstitial.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/** Stand-in for the in-tree ad SDK's interstitial close button (the rest of the SDK is not served): an icon that closes once its countdown (seconds) is over, the seconds left shown over it. */
public class CloseButton extends FrameLayout {
    private final ImageView image;
    private final TextView countdown;
    private final Handler handler = new Handler(Looper.getMainLooper());
    public boolean closeEnabled = true;

    public CloseButton(Context context) {
        super(context);
        image = new ImageView(context);
        countdown = new TextView(context);
        countdown.setGravity(Gravity.CENTER);
        addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(countdown, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImage(int drawableId) {
        image.setImageResource(drawableId);
    }

    public void setCloseImagePadding(int padding) {
        image.setPadding(padding, padding, padding, padding);
    }

    public void setCloseImageTranslationX(float translationX) {
        image.setTranslationX(translationX);
    }

    /** Counts down the seconds; the button closes when it is over, and then runs done (if any). */
    public void startCountdown(final int seconds, final Runnable done) {
        if (seconds <= 0) {
            closeEnabled = true;
            countdown.setText("");
            if (done != null) done.run();
            return;
        }
        closeEnabled = false;
        countdown.setText(String.valueOf(seconds));
        handler.postDelayed(() -> startCountdown(seconds - 1, done), 1000L);
    }
}
