/*
 * A click listener with no state that passes each clicked view to p05.c.
 */
package app.dispatch6;

import android.view.View;

import yads.p05;

public final class ViewClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        p05.c(view);
    }
}
