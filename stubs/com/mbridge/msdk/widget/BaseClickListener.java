// Stand-in for an ad SDK's click listener base (not served): a click on the view is reported as a play click.
package com.mbridge.msdk.widget;

import android.view.View;

public abstract class BaseClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        onPlayClick(view);
    }

    protected abstract void onPlayClick(View view);
}
