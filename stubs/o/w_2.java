package o;

/** Stand-in (appcompat internals under a shrunk name no jar has): a menu presenter's callback, told when a menu closes and when a sub-menu opens (true when it handles it). */
public interface w_2 {
    void f(l_2 menu, boolean allMenusAreClosing);

    boolean B(l_2 menu);
}
