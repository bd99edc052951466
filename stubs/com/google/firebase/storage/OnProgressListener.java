// Stand-in for the Firebase Storage client (not served): told of each block a transfer moves.
package com.google.firebase.storage;

public interface OnProgressListener<T> {
    void onProgress(T snapshot);
}
