/*
 * Runs one of three coroutine bodies against a BuildingPlacer, chosen by kind. create keeps the
 * kind, so a restarted instance runs the same body. Kinds 0 and 2 update the placer's progress
 * dialog only when the fragment exists and is added. They return Unit when the fragment exists and
 * null when it is missing. Kind 1 hands over to BuildingPlacer.continuePlacement. invoke always
 * builds a fresh instance and runs it at once with Unit as the resume value.
 */
package com.talderex.isometricviewer.engine;

import android.app.Dialog;
import android.view.View;

import com.talderex.buildingsformcpe.R;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import app.worlds.ProgressDialogFragment;

/**
 * Coroutine bodies for {@link BuildingPlacer}: kind 0 switches the progress
 * dialog to the restoring state, kind 1 continues the placement, any other
 * kind switches the dialog to chunk installation progress.
 */
public final class PlacerDialogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public final BuildingPlacer placer;

    /**
     * frontEdge becomes kind. Every value other than 0 and 1 runs the chunk installation body, and
     * create normalizes such values to 2.
     */
    public PlacerDialogCoroutine(BuildingPlacer placer, Continuation continuation2, int frontEdge) {
        super(2, continuation2);
        this.kind = frontEdge;
        this.placer = placer;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        switch (kind) {
            case 0: return new PlacerDialogCoroutine(this.placer, continuation2, 0);
            case 1: return new PlacerDialogCoroutine(this.placer, continuation2, 1);
            default: return new PlacerDialogCoroutine(this.placer, continuation2, 2);
        }
    }

    @Override
    public final Object invoke(Object coroutinescope, Object continuation) {
        switch (kind) {
            case 0: return ((PlacerDialogCoroutine) create((CoroutineScope) coroutinescope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            // Kind 1 ignores what invokeSuspend returns and always gives Unit. The other kinds
            // pass on its Unit or null.
            case 1: {
                PlacerDialogCoroutine coroutine = (PlacerDialogCoroutine) create((CoroutineScope) coroutinescope, (Continuation) continuation);
                Unit unit = Unit.INSTANCE;
                coroutine.invokeSuspend(unit);
                return unit;
            }
            default: return ((PlacerDialogCoroutine) create((CoroutineScope) coroutinescope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit result = null;
        Unit unit = Unit.INSTANCE;
        BuildingPlacer state = this.placer;
        switch (kind) {
            case 0: {
                // A failed resume is rethrown before the dialog is touched.
                ResultKt.throwOnFailure(obj);
                ProgressDialogFragment progressDialog = state.progressDialog;
                if (progressDialog != null) {
                    // isAdded guards getString, which needs the fragment attached to a context.
                    if (progressDialog.isAdded()) {
                        Dialog dialog = progressDialog.progressDialog;
                        if (dialog != null) {
                            dialog.setTitle(progressDialog.getString(R.string.restoring_dialog_title));
                            progressDialog.progressDialog.setIndeterminate(true);
                            // -2 is DialogInterface.BUTTON_NEGATIVE. INVISIBLE hides the button
                            // but keeps its layout space.
                            if (progressDialog.progressDialog.getButton(-2) != null) {
                                progressDialog.progressDialog.getButton(-2).setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                    // Unit is returned whenever the fragment exists, even if it wasn't added and
                    // nothing changed. Only a missing fragment yields null.
                    result = unit;
                }
                return result;
            }
            case 1:
                ResultKt.throwOnFailure(obj);
                BuildingPlacer.continuePlacement(state);
                return unit;
            default: {
                ResultKt.throwOnFailure(obj);
                ProgressDialogFragment progressDialog = state.progressDialog;
                if (progressDialog != null) {
                    if (progressDialog.isAdded()) {
                        Dialog dialog = progressDialog.progressDialog;
                        if (dialog != null) {
                            dialog.setTitle(progressDialog.getString(R.string.installing_chunks));
                            // The bar switches to determinate mode and is reset to 0.
                            progressDialog.progressDialog.setIndeterminate(false);
                            progressDialog.progressDialog.setProgress(0);
                        }
                    }
                    result = unit;
                }
                return result;
            }
        }
    }

}
