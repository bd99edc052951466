/*
 * Runs the countdown that gates the close button of a NativeAdDialog. It ticks each second to show
 * the whole seconds left with a brief horizontal pulse, then hides the number, shows the close
 * image and clears the dialog's closeTimer.
 */
package com.velvovik.internal.content.nativead;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class CloseCountdownTimer extends CountDownTimer {
    public final TextView countdownTextView;
    public final ImageView closeImageView;
    public final NativeAdDialog dialog;

    public CloseCountdownTimer(final TextView countdownTextView, ImageView closeImageView, NativeAdDialog dialog, long showCloseMillis) {
        // Ticks every 1000 ms across showCloseMillis.
        super(showCloseMillis, 1000);
        this.countdownTextView = countdownTextView;
        this.closeImageView = closeImageView;
        this.dialog = dialog;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Adding one keeps the display from reading 0 while time remains: 4999 ms left gives 4 + 1
        // = "5", and 300 ms left gives "1".
        String secondsLeft = String.valueOf((int) (millisUntilFinished / 1000) + 1);
        countdownTextView.setText(secondsLeft);

        // Animate the countdown text view
        AnimatorSet scaleAnimation = new AnimatorSet();
        // Stretches only horizontally, to 1.5 and back, within 300 ms, so each pulse ends well
        // before the next tick.
        scaleAnimation.play(ObjectAnimator.ofFloat(countdownTextView, "scaleX", 1.0f, 1.5f, 1.0f));
        scaleAnimation.setDuration(300);
        scaleAnimation.start();
    }

    @Override
    public final void onFinish() {
        countdownTextView.setVisibility(View.GONE);
        closeImageView.setVisibility(View.VISIBLE);
        // Clearing the reference leaves onStop nothing to cancel.
        dialog.closeTimer = null;
    }
}
