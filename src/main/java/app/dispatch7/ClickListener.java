/*
 * Forwards a view click, together with the stored target and the clicked View, to one of two
 * static pw methods chosen by the type code.
 */
package app.dispatch7;

import android.view.View;

import com.inmobi.media.pw;

public final class ClickListener implements View.OnClickListener {
    public final int type;
    public final pw target;

    public ClickListener(pw target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                pw.a(this.target, view);
                break;
            // Any code other than 0 is handled by pw.b.
            case 1:
            default:
                pw.b(this.target, view);
                break;
        }
    }
}
