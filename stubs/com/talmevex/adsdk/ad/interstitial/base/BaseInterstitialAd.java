package com.talmevex.adsdk.ad.interstitial.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.talmevex.adsdk.ad.interstitial.nativead.NativeInterstitialAd;
import com.talmevex.adsdk.engine.activityimpl.AbstractActivityImpl;

/**
 * Stand-in for the in-tree ad SDK's interstitial screen base (the rest of the SDK is not served): the interstitial it
 * shows, its close button and the screen's steps; closing finishes the screen.
 */
public abstract class BaseInterstitialAd<T extends NativeInterstitialAd> extends AbstractActivityImpl {
    public T host;
    protected final Context context;
    protected final CloseButton closeButton;
    protected int mode;
    protected boolean visible;

    public BaseInterstitialAd(Activity activity) {
        super(activity);
        this.context = activity;
        this.closeButton = new CloseButton(activity);
        this.closeButton.setOnClickListener(v -> onCloseClicked());
    }

    public abstract void initialize();

    public abstract void onSetup(int state);

    public abstract int getTrackingStage();

    public abstract boolean isBackAllowed();

    public abstract boolean isCloseAllowed();

    public abstract void refreshLanding();

    public void onCloseClicked() {
        finishActivity();
    }

    public final void reportError(String message) {
        Log.w("adsdk", message);
        finishActivity();
    }

    public final void setCloseButtonIcon(int drawableId) {
        closeButton.setImage(drawableId);
    }

    /** Pauses (true) or resumes the ad's video; a video ad's screen pauses only its video. */
    public void pauseVideo(boolean pause) {
        visible = !pause;
    }

    public void onShown() {
        visible = true;
    }

    public void onHidden() {
        visible = false;
    }

    @Override
    public void releaseAd() {
        host = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onFocusChanged(boolean hasFocus) {
        visible = hasFocus;
    }

    @Override
    public void onResume() {
        visible = true;
    }

    @Override
    public void onPause() {
        visible = false;
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onBackPressed() {
        if (isBackAllowed()) onCloseClicked();
    }

    @Override
    public void onDestroy() {
        releaseAd();
    }
}
