/*
 * Handles the answer to a permission request. Only request code 28641 is acted on. For that code
 * it first unregisters its listener from ShizukuAvailability under the shared lock. If the
 * activity is still alive, it then reports the outcome to the menu callback.
 */
package com.talderex.isometricviewer.shizuku;

import common.MenuCallback;

import com.talderex.isometricviewer.WorldsManagerActivity;

import binder.ShizukuAvailability;

public final class ShizukuPermissionResultHandler {
    /**
     * Only element 0 is read. The listener that gets removed is the one whose handler is that
     * element, compared by identity.
     */
    public final ShizukuPermissionResultHandler[] handlerHolder;
    public final WorldsManagerActivity activity;
    public final MenuCallback menuCallback;

    public ShizukuPermissionResultHandler(ShizukuPermissionResultHandler[] shizukuPermissionResultHandlerArr, WorldsManagerActivity worldsManagerActivity, MenuCallback menuCallback) {
        this.handlerHolder = shizukuPermissionResultHandlerArr;
        this.activity = worldsManagerActivity;
        this.menuCallback = menuCallback;
    }

    public final void handleResult(int i, int i2) {
        WorldsManagerActivity worldsManagerActivity = this.activity;
        MenuCallback menuCallback = this.menuCallback;
        // Any other request code is ignored, and the listener stays registered.
        if (i == 28641) {
            ShizukuPermissionResultHandler tag = this.handlerHolder[0];
            // Unregister this handler once its permission request has been answered.
            synchronized (ShizukuAvailability.listenerLock) {
                ShizukuAvailability.listeners.removeIf(listener -> listener instanceof PermissionListenerHolder
                        && ((PermissionListenerHolder) listener).handler == tag);
            }
            // The listener is removed even when the activity is finishing or destroyed; only the
            // callback is skipped.
            if (worldsManagerActivity.isFinishing() || worldsManagerActivity.isDestroyed()) {
                return;
            }
            // A result of 0 maps to outcome 1, and any other value, such as -1, maps to 2.
            menuCallback.onOutcome(i2 == 0 ? 1 : 2);
        }
    }
}
