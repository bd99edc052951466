package app.core;

/** Stand-in for the media library's object pool under this name (not in the tree): its capacity. */
public final class ObjectPool {
    public final int capacity;

    public ObjectPool(int capacity) {
        this.capacity = capacity;
    }
}
