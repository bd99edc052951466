/*
 * A snackbar callback whose behaviour depends on kind. On dismissal, kind 0 detaches a lifecycle
 * observer and clears the activity's active-snackbar fields. Kind 1 shows a profile-menu
 * onboarding hint when the snackbar appears and reports why it closed. The handler and observer
 * are untyped and cast per kind: kind 0 needs a LifecycleOwner and an observer, and kind 1 needs a
 * String and a shared tracker holder that carries the tracker from onShown to onDismissed.
 */
package app.buildings

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleObserver as ActivityLifecycleObserver
import app.snackbar.ScopedCallback
import com.google.android.material.snackbar.Snackbar as ScopedClickListener
import com.google.android.material.snackbar.Snackbar as ScopedHandle
import app.worlds.HintAnalytics
import app.worlds.OnboardingTracker
import com.talderex.buildingsformcpe.BuildingsTabsActivity
import kotlin.jvm.internal.Ref

internal class MenuDismissListener(
        val handler: Any,
        val observer: Any,
        val activity: BuildingsTabsActivity,
        val kind: Int) : ScopedCallback() {

    override fun onDismissed(snackbar: ScopedHandle, event: Int) {
        if (kind == 0) {
            val s = snackbar as ScopedClickListener
            (handler as LifecycleOwner).lifecycle
                    .removeObserver(observer as ActivityLifecycleObserver)
            // These fields are cleared only when this snackbar is still the active one, so a newer
            // snackbar's state survives.
            if (activity.activeSnackbar == s) {
                activity.activeSnackbar = null
                activity.activeSnackbarCallback = null
            }
            return
        }
        // kind == 1: profile menu onboarding hint
        val s = snackbar as ScopedClickListener
        val tracker = (observer as Ref.ObjectRef<OnboardingTracker?>).element
        if (tracker != null) {
            // Event 0 maps to swipe, 2 to timeout, 4 to replaced and anything else to closed;
            // nothing is recorded if no tracker was stored.
            tracker.dismiss(
                    when (event) {
                        0 -> "swipe"
                        2 -> "timeout"
                        4 -> "replaced"
                        else -> "closed"
                    })
        }
    }

    override fun onShownClick(snackbar: ScopedClickListener) {
        if (kind != 1) {
            return
        }
        SocialAnalytics.log(
                "profile_menu_hint_shown", handler as String, "success", null, null)
        (observer as Ref.ObjectRef<OnboardingTracker?>).element =
                HintAnalytics.showHint(
                        activity,
                        "catalog_navigation_v1",
                        "profile_menu_v1",
                        "snackbar",
                        null)
    }

    override fun onShown(snackbar: ScopedHandle) {
        when (kind) {
            1 -> onShownClick(snackbar as ScopedClickListener)
            else -> super.onShown(snackbar)
        }
    }
}
