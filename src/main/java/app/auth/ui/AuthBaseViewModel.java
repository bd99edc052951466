/*
 * View model that only hands the Application to BaseViewModel and adds nothing else.
 */
package app.auth.ui;

import android.app.Application;

import viewmodel.BaseViewModel;

public class AuthBaseViewModel extends BaseViewModel {

  public AuthBaseViewModel(Application application) {
    super(application);
  }
}
