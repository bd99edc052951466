// Stand-in for the FirebaseUI sign-in screens' view model type (a sign-in service, not rebuilt) under the name the
// merged FailureListener uses: what takes a provider sign-in's outcome (app.signin.SignInHandler).
package app.viewmodel;

import model.AuthOutcome;

public interface ResultHolder {
    void setResult(AuthOutcome outcome);
}
