package m8;

import androidx.core.view.accessibility.AccessibilityViewCommand;

/** Stand-in (the ViewPager2 library under a shrunk name no jar has): the accessibility command that pages back. */
public interface i_2 extends AccessibilityViewCommand {
}
