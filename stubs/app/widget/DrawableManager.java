package app.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/** Stand-in for the compat library's drawable manager under a name no jar has: its resource manager loads through the served AppCompatResources. */
public final class DrawableManager {
    public static final class ResourceManager {
        public Drawable getDrawable(Context context, int resId, boolean failIfNotKnown) {
            return AppCompatResources.getDrawable(context, resId);
        }
    }

    private static DrawableManager instance;

    public final ResourceManager resourceManager = new ResourceManager();

    public static synchronized DrawableManager get() {
        if (instance == null) {
            instance = new DrawableManager();
        }
        return instance;
    }
}
