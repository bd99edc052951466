/*
 * Application-scoped view model with no code of its own; the dispatchers in this package post
 * sign-in outcomes to it.
 */
package ui.checkemail;

import android.app.Application;

import je.ApplicationViewModel;

public class AppViewModel extends ApplicationViewModel {
    public AppViewModel(Application application) {
        super(application);
    }
}
