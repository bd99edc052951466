package com.google.firebase.storage;

/** Stand-in for a shrunk class of an ad SDK under a name no jar has (not served, not rebuilt): only the type and members its callers name. */
public class h_2 {
    /** social: the storage call's task that StorageTaskAwaiter waits for (b); none until one is handed in. */
    public com.google.android.gms.tasks.Task<?> task;

    public com.google.android.gms.tasks.Task<?> b() {
        return task;
    }
}
