package app.insets;

import android.content.res.Configuration;
import android.os.Build;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * The edge-to-edge step of the app's inset listeners: from SDK 35 every screen is drawn under the
 * status bar, so its icons are made dark on a day theme and light on a night theme.
 */
public final class EdgeToEdgeHelper {
    private EdgeToEdgeHelper() {
    }

    public static void apply(View view) {
        if (Build.VERSION.SDK_INT < 35) {
            return;
        }
        WindowInsetsControllerCompat controller = ViewCompat.getWindowInsetsController(view);
        if (controller != null) {
            int night = view.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            controller.setAppearanceLightStatusBars(night != Configuration.UI_MODE_NIGHT_YES);
        }
    }
}
