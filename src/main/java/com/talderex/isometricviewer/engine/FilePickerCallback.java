package com.talderex.isometricviewer.engine;

import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

// Callbacks of a file picker flow.
public interface FilePickerCallback {

    // By default the request is ignored and the picker is opened plainly.
    default void openWith(AppCompatActivity owner, PickRequest request) {
        // An implementation that needs the request must override this, because open never receives
        // it.
        open(owner);
    }

    void onError(Exception e);

    void onResult(AppCompatActivity owner, int resultCode);

    void onFilePicked(Uri uri, String fileName);

    void open(AppCompatActivity owner);

    void close(AppCompatActivity owner);
}
