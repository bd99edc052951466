package m3;

/** Stand-in (core library internals under a shrunk name no jar has): a support menu item. */
public interface a_2 extends androidx.core.internal.view.SupportMenuItem {
}
