/*
 * TextureView that sizes itself from the video's width and height and a scale type. Scale types 1
 * and 4 fill the parent in the layout params, while other types take the full width with a wrapped
 * height. onMeasure starts from the normal measurement, and for types 1, 2 and 4 it fits or covers
 * that area while keeping the video's aspect ratio. Any other type keeps the offered width and
 * derives the height from it.
 */
package com.talmevex.adsdk.inner.video;

import android.content.Context;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.talmevex.adsdk.base.common.utils.DensityUtils;

public final class AspectRatioTextureView extends TextureView {
    int videoWidth;
    int videoHeight;
    private int scaleType;

    public AspectRatioTextureView(Context context, int videoWidth, int videoHeight, int scaleType) {
        super(context);
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.scaleType = scaleType;
        // The values -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
        setLayoutParams(scaleType != 1 && scaleType != 4 ? new FrameLayout.LayoutParams(-1, -2, Gravity.CENTER) : new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
    }

    @Override
    public final void onDetachedFromWindow() {
        try {
            super.onDetachedFromWindow();
        } catch (RuntimeException e) {
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Without a positive video size the normal measurement is kept, which also avoids dividing
        // by zero below.
        if (this.videoWidth <= 0 || this.videoHeight <= 0) {
            return;
        }
        int mode = View.MeasureSpec.getMode(widthMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        if (mode != Integer.MIN_VALUE && mode != 0 && mode != 1073741824) {
            return;
        }
        int scaleType = this.scaleType;
        int height;
        if (scaleType != 1 && scaleType != 2 && scaleType != 4) {
            // For 1920x1080 video and width 720, height is 1080*720/1920 = 405.
            height = (int) (((this.videoHeight * 1.0f) * width) / this.videoWidth);
        } else {
            double measuredWidth = getMeasuredWidth();
            double measuredHeight = getMeasuredHeight();
            DensityUtils.getScreenHeight(getContext());
            // With no measured size on either side the video's own pixel size is used; with one
            // side missing, that side is derived from the other.
            if (measuredWidth <= 0.0 && measuredHeight <= 0.0) {
                measuredWidth = this.videoWidth;
                measuredHeight = this.videoHeight;
            } else if (measuredWidth <= 0.0) {
                measuredWidth = this.videoWidth * measuredHeight / this.videoHeight;
            } else if (measuredHeight <= 0.0) {
                measuredHeight = this.videoHeight * measuredWidth / this.videoWidth;
            } else if (scaleType == 2) {
                // Cover the measured area, letting one side overflow
                if (this.videoWidth * measuredHeight < this.videoHeight * measuredWidth) {
                    measuredHeight = this.videoHeight * measuredWidth / this.videoWidth;
                } else {
                    // In a 1000x1000 area, 1920x1080 video gives 1920000, which is not below
                    // 1080000, so width becomes 1920*1000/1080, about 1777, and height stays 1000.
                    measuredWidth = this.videoWidth * measuredHeight / this.videoHeight;
                }
            } else {
                // Fit inside the measured area
                if (this.videoWidth * measuredHeight < this.videoHeight * measuredWidth) {
                    measuredWidth = this.videoWidth * measuredHeight / this.videoHeight;
                } else {
                    // The same 1920x1080 video in a 1000x1000 area keeps width 1000 and gets
                    // height 1080*1000/1920 = 562.5, which the cast below cuts to 562.
                    measuredHeight = this.videoHeight * measuredWidth / this.videoWidth;
                }
            }
            width = (int) measuredWidth;
            height = (int) measuredHeight;
        }
        setMeasuredDimension(width, height);
    }
}
