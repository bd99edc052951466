package app.activity;

import android.os.Build;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Stand-in for the activity library's lifecycle hook under this name (not in the tree): kind 0 hands the activity's
 * platform back dispatcher to the back dispatcher once the activity is created (API 33 and later).
 */
public final class LifecycleBinding implements LifecycleEventObserver {
    private final int kind;
    private final OnBackPressedDispatcher dispatcher;
    private final ComponentActivity activity;

    public LifecycleBinding(int kind, OnBackPressedDispatcher dispatcher, ComponentActivity activity) {
        this.kind = kind;
        this.dispatcher = dispatcher;
        this.activity = activity;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        if (kind == 0 && event == Lifecycle.Event.ON_CREATE && Build.VERSION.SDK_INT >= 33) {
            dispatcher.setOnBackInvokedDispatcher(activity.getOnBackInvokedDispatcher());
        }
    }
}
