package n;

/** Stand-in (appcompat internals under a shrunk name no jar has): an action mode of the support library. */
public abstract class b_2 {
}
