package androidx.recyclerview.widget;

/**
 * Stand-in for a shrunk RecyclerView-internal listener type that pager.EmptyPagerListener
 * implements; no published RecyclerView has this name. It declares nothing that is called.
 */
public interface u1_2 {
}
