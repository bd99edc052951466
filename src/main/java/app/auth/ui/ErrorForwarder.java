/*
 * Failure listener that posts the exception to its target view model as a failed AuthOutcome. The
 * type selects a switch branch, but both branches post the same outcome, so callers passing 0, 13
 * or 14 get identical behaviour.
 */
package app.auth.ui;

import com.google.android.gms.tasks.OnFailureListener;

import model.AuthOutcome;

import viewmodel.BaseAuthViewModel;

/**
 * Listener to forward error to the view model
 */
public final class ErrorForwarder implements OnFailureListener {

    public final int type;
    public final BaseAuthViewModel target;

    public ErrorForwarder(BaseAuthViewModel callback, int type) {
        this.type = type;
        this.target = callback;
    }

    @Override
    public final void onFailure(Exception e) {
        switch (type) {
          case 0:
            target.postError(AuthOutcome.failure(e));
              break;
          default:
            target.postError(AuthOutcome.failure(e));
          break;
        }
    }
}
