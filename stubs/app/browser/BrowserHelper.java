package app.browser;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import java.util.List;

/** Stand-in (a custom tabs helper under the name the tree uses; the browser library is not served): findPackage the browser that handles web links, bind keeps the binder's browser. */
public final class BrowserHelper {
    private BrowserHelper() {}

    public static String findPackage(Context context, List<String> packages, boolean ignoreDefault) {
        ResolveInfo info = context.getPackageManager().resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://")), 0);
        return info != null && info.activityInfo != null ? info.activityInfo.packageName : null;
    }

    public static boolean bind(Context context, String packageName, com.google.android.gms.internal.ads.om_2 binder) {
        binder.g = packageName;
        return true;
    }
}
