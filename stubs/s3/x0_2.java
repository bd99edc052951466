package s3;

import android.view.View;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;

/** Stand-in (ViewCompat's internal steps under a shrunk name no jar has), through ViewCompat's public API: o removes an accessibility
 * action, l tells accessibility that the view changed (ViewCompat's removal already does), p replaces an action. */
public final class x0_2 {
    private x0_2() {}

    public static void o(int actionId, View view) { ViewCompat.removeAccessibilityAction(view, actionId); }

    public static void l(int changeTypes, View view) { }

    public static void p(View view, AccessibilityNodeInfoCompat.AccessibilityActionCompat action, Object command) {
        ViewCompat.replaceAccessibilityAction(view, action, action.getLabel(),
                command instanceof AccessibilityViewCommand ? (AccessibilityViewCommand) command : null);
    }
}
