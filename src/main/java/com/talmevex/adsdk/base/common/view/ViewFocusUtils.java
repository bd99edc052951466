/*
 * Attaches and detaches window-focus callbacks on a view's ViewTreeObserver through a
 * FocusListener wrapper. Each FocusListener creates its inner observer callback once, so
 * removeFocusListener passes the observer the very object that addFocusListener added. Null views,
 * null listeners and dead observers are ignored in both directions.
 */
package com.talmevex.adsdk.base.common.view;

import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 窗口焦点变化监听的注册与移除
 */
public final class ViewFocusUtils {

    public static void addFocusListener(View view, FocusListener focusListener) {
        if (view != null && focusListener != null) {
            ViewTreeObserver observer = view.getViewTreeObserver();
            // A dead observer throws on add or remove, so those calls are skipped.
            if (observer != null && observer.isAlive()) {
                ViewTreeObserver.OnWindowFocusChangeListener windowListener = focusListener.getWindowListener();
                if (windowListener != null) {
                    observer.addOnWindowFocusChangeListener(windowListener);
                }
            }
        }
    }

    public static void removeFocusListener(View view, FocusListener focusListener) {
        if (view != null && focusListener != null) {
            ViewTreeObserver observer = view.getViewTreeObserver();
            if (observer != null && observer.isAlive()) {
                ViewTreeObserver.OnWindowFocusChangeListener windowListener = focusListener.getWindowListener();
                if (windowListener != null) {
                    observer.removeOnWindowFocusChangeListener(windowListener);
                }
            }
        }
    }

    public static abstract class FocusListener {
        /**
         * Declared as Object but initialized with the focus callback, so the instanceof check in
         * getWindowListener succeeds. The callback forwards each focus change to onFocusChanged.
         */
        private final Object windowListener = new ViewTreeObserver.OnWindowFocusChangeListener() {
            @Override public void onWindowFocusChanged(boolean hasFocus) {
                onFocusChanged(hasFocus);
            }
        };

        public abstract void onFocusChanged(boolean hasFocus);

        public final ViewTreeObserver.OnWindowFocusChangeListener getWindowListener() {
            return windowListener instanceof ViewTreeObserver.OnWindowFocusChangeListener ? (
                    ViewTreeObserver.OnWindowFocusChangeListener) windowListener : null;
        }
    }
}
