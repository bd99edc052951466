/*
 * Dialog button listener that carries a WebView geolocation permission callback and the requesting
 * origin. On click it passes both, along with the dialog and the pressed button's which value, to
 * f60.a for code 0 or f60.b for any other code.
 */
package app.dispatch7;

import android.content.DialogInterface;
import android.webkit.GeolocationPermissions;

import com.inmobi.media.f60;

public final class GeoPermissionClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final GeolocationPermissions.Callback callback;
    /**
     * The origin string is kept as given and passed along unchanged on every click.
     */
    public final String origin;

    public GeoPermissionClickListener(GeolocationPermissions.Callback callback, String origin, int type) {
        this.type = type;
        this.callback = callback;
        this.origin = origin;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0:
                f60.a(this.callback, this.origin, dialog, which);
                break;
            case 1:
            default:
                f60.b(this.callback, this.origin, dialog, which);
                break;
        }
    }
}
