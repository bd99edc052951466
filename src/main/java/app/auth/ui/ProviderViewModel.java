/*
 * View model that only passes the Application to BaseViewModel.
 */
package app.auth.ui;

import android.app.Application;

import viewmodel.BaseViewModel;

public class ProviderViewModel extends BaseViewModel {

    public ProviderViewModel(Application application) {
        super(application);
    }
}
