package com.talderex.isometricviewer.shizuku;

import rikka.shizuku.Shizuku;

/** Hands Shizuku's answer to the app's permission request to the worlds screen's handler. */
public final class PermissionListenerHolder implements Shizuku.OnRequestPermissionResultListener {
    /** The request code the handler answers to. */
    public static final int REQUEST_CODE = 28641;

    public final ShizukuPermissionResultHandler handler;

    public PermissionListenerHolder(ShizukuPermissionResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onRequestPermissionResult(int requestCode, int grantResult) {
        handler.handleResult(requestCode, grantResult);
    }
}
