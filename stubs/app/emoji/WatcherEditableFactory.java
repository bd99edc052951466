package app.emoji;

import android.text.Editable;

/** Stand-in for the emoji library's editable factory (not in the tree): one shared instance, made under its lock. */
public final class WatcherEditableFactory extends Editable.Factory {
    public static final Object LOCK = new Object();
    public static volatile WatcherEditableFactory instance;
    public static Class watcherClass;
}
