package t3;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/** Stand-in (the core library's accessibility action under a shrunk name no jar has): an action id and label. */
public class c_2 extends AccessibilityNodeInfoCompat.AccessibilityActionCompat {
    public c_2(int actionId, CharSequence label) {
        super(actionId, label);
    }
}
