/*
 * Task failure listener that forwards the exception, with the stored dispatcher, to
 * SocialRepository.deliverFailure. Kind 0 and every other kind take the same path, so kind does
 * not change the result.
 */
package app.buildings;

import com.talderex.isometricviewer.engine.CallbackDispatcher;
import com.google.android.gms.tasks.OnFailureListener;

public final class FailureHandler implements OnFailureListener {
    public final int kind;
    public final CallbackDispatcher target;

    public FailureHandler(CallbackDispatcher callbackDispatcher, int callbackKind) {
        this.kind = callbackKind;
        this.target = callbackDispatcher;
    }

    @Override
    public final void onFailure(Exception exception) {
        switch (this.kind) {
            case 0:
                {
                    // getClass throws NullPointerException on a null exception before it is
                    // forwarded.
                    exception.getClass();
                    SocialRepository repository = SocialRepository.instance;
                    SocialRepository.deliverFailure(this.target, exception);
                    return;
                }
            default:
                {
                    exception.getClass();
                    SocialRepository repository = SocialRepository.instance;
                    SocialRepository.deliverFailure(this.target, exception);
                    return;
                }
        }
    }
}
