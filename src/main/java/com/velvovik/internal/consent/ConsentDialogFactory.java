/*
 * Builds the consent bottom sheet by calling BottomSheetDialog members through reflection, and
 * supplies the consent platform object. Each member is looked up by name at run time, so a missing
 * or renamed member surfaces as one of the declared reflection exceptions.
 */
package com.velvovik.internal.consent;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.talderex.buildingsformcpe.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ConsentDialogFactory {

    public static final Dialog createConsentDialog(Activity activity) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
        // The Activity is passed as the Context constructor argument, so the dialog is tied to
        // that activity's window.
        Object dialog = BottomSheetDialog.class.getConstructor(Context.class).newInstance(activity);
        Dialog dialog2 = (Dialog) dialog;
        Method method2 = BottomSheetDialog.class.getMethod("setCancelable", Boolean.TYPE);
        Object obj2 = false;
        method2.invoke(dialog2, obj2);
        BottomSheetDialog.class.getMethod("setDismissWithAnimation", Boolean.TYPE).invoke(dialog2, obj2 = true);
        BottomSheetDialog.class.getMethod("setContentView", Integer.TYPE).invoke(dialog2, R.layout.cas_consent_layout);
        // The behavior is then configured through its own run-time class, since getBehavior is
        // also invoked reflectively.
        dialog = BottomSheetDialog.class.getMethod("getBehavior").invoke(dialog2);
        Class<?> clz = dialog.getClass();
        clz.getMethod("setDraggable", Boolean.TYPE).invoke(dialog, obj2 = false);
        clz.getMethod("setState", Integer.TYPE).invoke(dialog, obj2 = 3);
        return dialog2;
    }

    /**
     * Each call returns a new UmpConsentController; no instance is shared.
     */
    public static final GdprDialogHandler createPlatform(Context context) {
        return new UmpConsentController(context);
    }
}
