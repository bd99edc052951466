package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose;

import android.view.View;

import app.buildings.SignInDialogFragment;
import app.buildings.SignInListener;

import com.talderex.buildingsformcpe.R;

/**
 * One click listener shared by several screens; the kind picks the screen and target is that screen.
 * 20: the sign-in dialog. Its terms checkbox enables both sign-in buttons; a button closes the dialog and
 * tells the host which way to sign in.
 */
public final class s0_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public s0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 20: {
                SignInDialogFragment dialog = (SignInDialogFragment) target;
                int id = view.getId();
                if (id == R.id.signin_terms_checkbox) {
                    boolean accepted = dialog.termsCheckbox.isChecked();
                    dialog.anonSignInButton.setEnabled(accepted);
                    dialog.profileSignInButton.setEnabled(accepted);
                    return;
                }
                if (!dialog.termsCheckbox.isChecked()) return;
                SignInListener listener = dialog.listener;
                dialog.dismiss();
                if (listener == null) return;
                if (id == R.id.signin_anon_btn) listener.onAnonymousSignIn();
                else if (id == R.id.signin_with_profile_btn) listener.onProfileSignIn();
                return;
            }
            default:
        }
    }
}
