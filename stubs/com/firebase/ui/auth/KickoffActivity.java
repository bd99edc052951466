// Stand-in for the FirebaseUI sign-in screens (a sign-in service, not rebuilt): one plain screen asking for
// an email and a password. A signed-in anonymous user is upgraded to that account (the password is linked
// to it); otherwise the account is signed in, or made when the email has none. It finishes with RESULT_OK
// once signed in; a refusal is shown on the screen. An upgrade that meets an existing account finishes with
// RESULT_CANCELED, its response carrying the merge conflict (code 5) and that account's credential.
package com.firebase.ui.auth;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.EmailAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidUserException;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseUser;

public class KickoffActivity extends Activity {
    /** Hands a provider's response to the flow that waits for it (the short names i.i). */
    public static final class Handoff extends zd.LaunchState {
        public void i(xd.SignInResponse response, km.AuthResultSink sink) {
            sink.onResponse(response);
        }
    }

    public static final Handoff i = new Handoff();

    public EditText email, password;
    public TextView error;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        email = new EditText(this);
        email.setHint("Email");
        email.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        password = new EditText(this);
        password.setHint("Password");
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        error = new TextView(this);
        Button signIn = new Button(this);
        signIn.setText("Sign in");
        signIn.setOnClickListener(v -> signIn());
        root.addView(email);
        root.addView(password);
        root.addView(signIn);
        root.addView(error);
        setContentView(root);
    }

    private void signIn() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        String address = email.getText().toString().trim();
        String secret = password.getText().toString();
        FirebaseUser current = auth.getCurrentUser();
        boolean upgrade = current != null && current.isAnonymous();
        AuthCredential credential = EmailAuthProvider.getCredential(address, secret);
        Task<AuthResult> task = upgrade
                ? current.linkWithCredential(credential)
                : auth.signInWithEmailAndPassword(address, secret);
        task.addOnCompleteListener(this, t -> {
            if (t.isSuccessful()) {
                setResult(RESULT_OK);
                finish();
            } else if (upgrade && t.getException() instanceof FirebaseAuthUserCollisionException) {
                xd.SignInResponse response = xd.SignInResponse.from(new xd.UiException(5, t.getException().getMessage(), t.getException()));
                response.credential = credential;
                v(response.toIntent(), RESULT_CANCELED);
            } else if (t.getException() instanceof FirebaseAuthInvalidUserException) {
                auth.createUserWithEmailAndPassword(address, secret).addOnCompleteListener(this, made -> {
                    if (made.isSuccessful()) {
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        error.setText(made.getException().getMessage());
                    }
                });
            } else {
                error.setText(t.getException().getMessage());
            }
        });
    }

    /** Ends the screen with a result code and its data (a failed sign-in's error, from ui.checkemail.FailureDispatcher). */
    public void v(android.content.Intent data, int resultCode) {
        setResult(resultCode, data);
        finish();
    }
}
