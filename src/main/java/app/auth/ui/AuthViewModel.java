/*
 * View model that only passes the Application to BaseAuthViewModel; FailureDispatcher and
 * SuccessDispatcher post results to it.
 */
package app.auth.ui;

import android.app.Application;

import viewmodel.BaseAuthViewModel;

public class AuthViewModel extends BaseAuthViewModel {

    public AuthViewModel(Application application) {
        super(application);
    }
}
