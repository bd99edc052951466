/*
 * Starts one-off animations on a view: an appearing one, a disappearing one that hides the view
 * when it ends, and an entrance that fades in while growing from a tenth of its size about its
 * centre.
 */
package com.talmevex.adsdk.ad.interstitial.nativead;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.ScaleAnimation;

import com.applovin.impl.adview.w_2;
import com.talmevex.adsdk.base.common.utils.InterpolatorFactory;

/**
 * 广告动画工具
 */
public final class AdAnimations {

    /**
     * 淡入
     */
    public static void fadeIn(View view) {
        Animation anim = w_2.i(0f, 1f, 200L);
        anim.setInterpolator(InterpolatorFactory.create(2));
        // Fill-after keeps the final frame applied once the animation stops, so the view does not
        // snap back to how it looked before.
        anim.setFillAfter(true);
        view.startAnimation(anim);
    }

    /**
     * 淡出
     */
    public static void fadeOut(final View view) {
        Animation anim = w_2.i(1f, 0f, 200L);
        anim.setInterpolator(InterpolatorFactory.create(1));
        anim.setFillAfter(true);
        anim.setAnimationListener(new InterpolatorFactory.AnimationEndListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
                // Both visibility and the alpha property are reset, so the view stays hidden even
                // after its animation is cleared.
                view.setVisibility(View.GONE);
                view.setAlpha(0f);
            }
        });
        view.startAnimation(anim);
    }

    /**
     * 播放缩放+淡入动画
     */
    public static void playEntranceAnimation(View view) {
        AnimationSet set = new AnimationSet(true);
        Interpolator interpolator = InterpolatorFactory.create(2);

        // 淡入
        AlphaAnimation fade = new AlphaAnimation(0f, 1f);
        fade.setDuration(300);
        fade.setInterpolator(interpolator);
        set.addAnimation(fade);

        // 缩放
        ScaleAnimation scale = new ScaleAnimation(
                0.1f, 1f, 0.1f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // Fade and scale each run 300 ms side by side; pivots of 0.5 relative to self keep the
        // growth centred on the view.
        scale.setDuration(300);
        scale.setInterpolator(interpolator);
        set.addAnimation(scale);
        view.startAnimation(set);
    }
}
