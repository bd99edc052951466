/*
 * Touch listener that hands the stored pe_2 target, the touched View and the MotionEvent to one of
 * four static pe_2 methods chosen by the type code. It returns that method's boolean as onTouch's
 * result.
 */
package app.dispatch7;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.pe_2;

public final class TouchListener implements View.OnTouchListener {
    public final int type;
    public final pe_2 target;

    public TouchListener(pe_2 target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean handled;
        // Under the View.OnTouchListener contract, returning true marks the event as consumed. The
        // mapping is 0 to d, 1 to a, 2 to c, and 3 or any other code to b.
        switch (this.type) {
            case 0:
                handled = pe_2.d(this.target, view, event);
                break;
            case 1:
                handled = pe_2.a(this.target, view, event);
                break;
            case 2:
                handled = pe_2.c(this.target, view, event);
                break;
            case 3:
            default:
                handled = pe_2.b(this.target, view, event);
                break;
        }
        return handled;
    }
}
