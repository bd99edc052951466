package o;

/** Stand-in (appcompat internals under a shrunk name no jar has): a support menu. */
public interface l_2 extends androidx.core.internal.view.SupportMenu {
}
