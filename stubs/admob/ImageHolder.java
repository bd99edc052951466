package admob;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.google.android.gms.ads.formats.NativeAd;

/** Stand-in for the AdMob custom event's native image (not in the tree): an image by its address. */
public class ImageHolder extends NativeAd.Image {
    public final Uri uri;

    public ImageHolder(Uri uri) {
        this.uri = uri;
    }

    @Override
    public Drawable getDrawable() {
        return null;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public double getScale() {
        return 1.0;
    }
}
