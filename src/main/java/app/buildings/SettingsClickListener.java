/*
 * Handles the no-internet dialog buttons. Kind 0 closes it. Any other kind opens connectivity
 * settings, falling back to wireless settings when the first screen is missing.
 */
package app.buildings;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.view.View;

public final class SettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final NoInternetDialogFragment host;


    public SettingsClickListener(NoInternetDialogFragment noInternetDialogFragment, int i) {
        this.kind = i;
        this.host = noInternetDialogFragment;
    }


    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                this.host.dismiss();
                return;
            default:
                NoInternetDialogFragment noInternetDialogFragment = this.host;
                try {
                    // API 29 and later get the internet connectivity panel; older releases open
                    // wireless settings directly.
                    noInternetDialogFragment.startActivity(new Intent(Build.VERSION.SDK_INT >= 29 ? "android.settings.panel.action.INTERNET_CONNECTIVITY" : "android.settings.WIRELESS_SETTINGS"));
                    return;
                } catch (ActivityNotFoundException unused) {
                    try {
                        noInternetDialogFragment.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
                        return;
                    } catch (ActivityNotFoundException unused2) {
                        return;
                    }
                }
        }
    }
}
