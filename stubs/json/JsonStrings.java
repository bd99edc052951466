package json;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.velvovik.adapters.exchange.rendering.video.f_2;

/** Stand-in for an in-tree SDK helper under a renamed name no jar has: shows a video's frame on its view. */
public final class JsonStrings {
    private JsonStrings() {
    }

    public static void showFrame(f_2 view, Bitmap frame) {
        view.setBackground(new BitmapDrawable(view.getResources(), frame));
    }
}
