/*
 * FrameLayout that, when it leaves its window, takes the j0_2 view it references out of whatever
 * ViewGroup is that view's parent at that moment. This leaves the view free to be added to another
 * parent later.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.j0_2;

public final class DetachingFrameLayout extends FrameLayout {
    public final j0_2 content;

    public DetachingFrameLayout(Context context, j0_2 content) {
        super(context);
        this.content = content;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This assignment compiles only because j0_2 is a View subtype.
        View child = this.content;
        ViewParent viewParent = child.getParent();
        ViewGroup viewGroup;
        // A null parent, or a parent that is not a ViewGroup, leaves the view where it is.
        if(viewParent instanceof ViewGroup) {
            viewGroup = (ViewGroup)viewParent;
        } else {
            viewGroup = null;
        }

        if(viewGroup != null) {
            viewGroup.removeView(child);
        }
    }

}
