/*
 * A View with two fixed behaviors chosen by constructor. The color constructor sets mode 0 and
 * draws a filled, downward-pointing triangle in that color. The other constructor sets mode 1 and
 * draws nothing of its own. On a configuration change, mode 1 pushes the ViewGroup's background
 * color to listeners reached through the given manager.
 */
package com.talderex.isometricviewer.engine;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class TriangleIndicatorView extends View {
    /**
     * Decides how state and drawTarget are cast: 0 for the triangle, 1 for watching the background
     * color.
     */
    public final int mode;
    public final Object state;
    public final Object drawTarget;

    public TriangleIndicatorView(Context context, int color) {
        super(context);

        this.mode = 0;
        context.getClass();
        // Flag 1 is Paint.ANTI_ALIAS_FLAG, which smooths the slanted edges.
        Paint paint = new Paint(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        this.drawTarget = paint;
        // One Path is kept and reset on every draw rather than allocated per frame.
        this.state = new Path();
    }

    public TriangleIndicatorView(v3.g_2 manager, Context context, ViewGroup view) {
        super(context);

        this.mode = 1;
        this.state = manager;
        this.drawTarget = view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        switch (this.mode) {
            case 1: {
                v3.g_2 manager = (v3.g_2) this.state;
                ArrayList list = manager.b;
                Drawable background = ((ViewGroup) this.drawTarget).getBackground();
                // A background that is not a ColorDrawable counts as 0, so switching to one
                // notifies listeners if the stored value differed.
                int eValue = 0;
                if (background instanceof ColorDrawable) {
                    eValue = ((ColorDrawable) background).getColor();
                }
                // Listeners run only when the color actually changed, and manager.e is updated
                // before they run.
                if (manager.e != eValue) {
                    manager.e = eValue;
                    // Both lists are walked from last to first.
                    for (int i = list.size() - 1; i >= 0; i--) {
                        v3.e_2 listener = (v3.e_2) list.get(i);
                        ArrayList arrayList = listener.a;
                        for (int j = arrayList.size() - 1; j >= 0; j--) {
                            v3.d_2 colorListener = (v3.d_2) arrayList.get(j);
                            colorListener.a(eValue);
                        }
                    }
                }
                break;
            }
            default:
                super.onConfigurationChanged(newConfig);
                break;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        switch (this.mode) {
            case 0: {
                canvas.getClass();
                super.onDraw(canvas);
                Path path = (Path) this.state;
                path.reset();
                // The vertices are top-left, top-right and bottom-center; a 40 by 20 view gives
                // (0,0), (40,0), (20,20).
                path.moveTo(0.0F, 0.0F);
                path.lineTo(this.getWidth(), 0.0F);
                path.lineTo(((float) this.getWidth()) / 2.0F, this.getHeight());
                path.close();
                canvas.drawPath(path, (Paint) this.drawTarget);
                break;
            }
            default:
                super.onDraw(canvas);
        }
    }
}
