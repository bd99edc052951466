package bo;

import android.content.Context;
import android.content.pm.PackageManager;
import com.google.firebase.FirebaseApp;

/** Stand-in (a library class under a shrunk name no jar has; a library branch of app.core6.MultiHolder, not rebuilt): the messaging metadata, d the Play services version, c the app's sender id. */
public class e_2 {
    private final Context context;

    public e_2(Context context) { this.context = context; }

    public int d() {
        try {
            return context.getPackageManager().getPackageInfo("com.google.android.gms", 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String c(FirebaseApp app) {
        String sender = app.getOptions().getGcmSenderId();
        if (sender != null) return sender;
        String[] parts = app.getOptions().getApplicationId().split(":");
        return parts.length < 2 ? null : parts[1];
    }
}
