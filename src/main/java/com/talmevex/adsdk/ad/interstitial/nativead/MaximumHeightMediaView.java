/*
 * Caps the height this media view measures to: when a positive limit is set, a larger height spec
 * is shrunk to it before normal measuring.
 */
package com.talmevex.adsdk.ad.interstitial.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.talmevex.adsdk.api.adview.AdMediaView;

public class MaximumHeightMediaView extends AdMediaView {

    private int maxHeight;

    public MaximumHeightMediaView(Context context) {
        super(context);
    }

    public MaximumHeightMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaximumHeightMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = widthMeasureSpec;
        int height = heightMeasureSpec;
        int specHeight = View.MeasureSpec.getSize(height);

        // A limit of 0 or less turns the cap off; the mode is kept, so with a limit of 300 an
        // AT_MOST 800 spec becomes AT_MOST 300.
        if (maxHeight > 0 && specHeight > maxHeight) {
            int mode = View.MeasureSpec.getMode(height);
            height = View.MeasureSpec.makeMeasureSpec(maxHeight, mode);
        }

        super.onMeasure(width, height);
    }

    /**
     * No relayout is requested, so a new limit applies on the next measure pass.
     */
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }
}
