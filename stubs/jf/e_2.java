package jf;

import androidx.core.view.accessibility.AccessibilityViewCommand;

/** Stand-in (a library's accessibility command under a shrunk name no jar has): the command that pages forward. */
public interface e_2 extends AccessibilityViewCommand {
}
