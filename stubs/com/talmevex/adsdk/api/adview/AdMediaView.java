package com.talmevex.adsdk.api.adview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Stand-in for the in-tree ad SDK's media view of a native ad (the rest of the SDK is not served): the container its image or video goes into, which areas take clicks, and its click handler. */
public class AdMediaView extends FrameLayout {
    private final ClickHandler clickHandler = new ClickHandler();
    public boolean mediaAreaClickable = true;
    public boolean otherAreaClickable;
    public AdMediaView(Context context) {
        super(context);
    }

    public AdMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdMediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public ClickHandler getClickHandler() {
        return clickHandler;
    }

    public void setMediaAreaClickable(boolean clickable) {
        mediaAreaClickable = clickable;
    }

    public void setOtherClickAreaClick(boolean clickable) {
        otherAreaClickable = clickable;
    }

    /** Whether the media's clicks are passed on. */
    public static final class ClickHandler {
        public boolean suppressed;

        public void setSuppressed(boolean suppressed) {
            this.suppressed = suppressed;
        }
    }
}
