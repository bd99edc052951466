package core;

/** Stand-in for the measurement library's component base under this name (not in the tree): the app it belongs to (a Logger2). */
public abstract class HeaderTarget {
    public Object app;
}
