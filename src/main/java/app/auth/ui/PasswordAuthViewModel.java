/*
 * View model extending BaseAuthViewModel with one public email field; SuccessDispatcher posts
 * credentials and results to it.
 */
package app.auth.ui;

import android.app.Application;

import viewmodel.BaseAuthViewModel;

public class PasswordAuthViewModel extends BaseAuthViewModel {

    public String email;

    public PasswordAuthViewModel(Application application) {
        super(application);
    }
}
