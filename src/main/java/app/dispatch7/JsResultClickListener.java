/*
 * Dialog button listener around a WebView JsResult that forwards the result, the dialog and the
 * button index to one of three static f60 methods chosen by the type code.
 */
package app.dispatch7;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.inmobi.media.f60;

public final class JsResultClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final JsResult jsResult;

    public JsResultClickListener(JsResult jsResult, int type) {
        this.type = type;
        this.jsResult = jsResult;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0:
                f60.a(this.jsResult, dialog, which);
                break;
            case 1:
                f60.b(this.jsResult, dialog, which);
                break;
            // Codes 0 and 1 map to f60.a and f60.b, while 2 and any unknown code map to f60.c.
            case 2:
            default:
                f60.c(this.jsResult, dialog, which);
                break;
        }
    }
}
