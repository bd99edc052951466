package com.talderex.isometricviewer.engine;

import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

// Callbacks of a file picker flow.
public interface FilePickerCallback {

    // By default the failure's kind is ignored and the plain failure path runs.
    default void onStartWith(AppCompatActivity owner, WorldReadFailure failure) {
        // An implementation that needs the kind must override this, because onStart never receives
        // it.
        onStart(owner);
    }

    void onError(Exception e);

    void onResult(AppCompatActivity owner, int resultCode);

    void onFilePicked(Uri uri, String fileName);

    void onStart(AppCompatActivity owner);

    void onStop(AppCompatActivity owner);
}
