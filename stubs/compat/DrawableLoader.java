package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/** Stand-in for the app compat drawable loader under a renamed name: the drawable of an id, through AppCompatResources. */
public final class DrawableLoader {
    private DrawableLoader() {
    }

    public static Drawable getDrawable(int id, Context context) {
        return AppCompatResources.getDrawable(context, id);
    }
}
