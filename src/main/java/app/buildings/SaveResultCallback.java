/*
 * Callback for a step in social sign-in that acts on the result and then continues the
 * continuation held by SocialAuthLambda. In mode 0, a success finishes sign-in with the lambda's
 * author id, extras and subscribe flag. In other modes, a success turns the prepared merge into a
 * pending merge, stores it and redeems its ticket, with the redeem result going to a
 * CatalogResultCallback. On failure, both modes resume the continuation with the exception saved
 * in the lambda rather than the result's own throwable.
 */
package app.buildings;

import kotlin.ResultKt;
import kotlin.Unit;
import java.util.Map;
import kotlin.jvm.functions.Function1;

/**
 * Continues a social sign-in after a merge step: mode 0 finishes it, otherwise the prepared
 * merge ticket is stored and redeemed.
 */
public final class SaveResultCallback implements Function1 {
    public final int mode;

	public final SocialAuthLambda next;

	public SaveResultCallback(SocialAuthLambda socialAuthLambda, int i) {
		mode=i;
		next=socialAuthLambda;
	}

	@Override
    public Object invoke(Object obj0) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        SocialAuthLambda socialAuthLambda = this.next;
        Object result = obj0;
        switch (mode) {
            case 0: {
                if (ResultBox.failureOf(result) == null) {
                    SocialMergeResult mergeResult = (SocialMergeResult) ResultBox.valueOf(result);
                }
                ContinuationResumer continuationResumer = (ContinuationResumer) socialAuthLambda.first;
                Exception exception = (Exception) socialAuthLambda.second;
                String newUid = socialAuthLambda.authorId ;
                Map map = (Map) socialAuthLambda.extras;
                boolean subscribe = socialAuthLambda.subscribe;
                SocialRepository socialRepository = SocialRepository.INSTANCE;
                if (ResultBox.failureOf(result) != null) {
                    // Resumes with the lambda's stored exception wrapped as a failure, so the
                    // caller sees that exception whatever made this result fail.
                    SocialRepository.resume(continuationResumer, ResultKt.createFailure(exception));
                } else {
                    // The final false argument is fixed on this success path.
                    SocialRepository.finishSignIn(continuationResumer, newUid, map, subscribe, false);
                }
                return unit;
            }
            default: {
                if (ResultBox.failureOf(result) == null) {
                    PreparedSocialMerge preparedSocialMerge = (PreparedSocialMerge) ResultBox.valueOf(result);
                    // The pending entry copies the ticket, old uid and expiry, and leaves its last
                    // field null.
                    PendingSocialMerge pendingSocialMerge = new PendingSocialMerge(preparedSocialMerge.ticket, preparedSocialMerge.oldUid, preparedSocialMerge.expiresAt, null);
                    // The entry is stored before redeeming starts. The same entry object is passed
                    // to CatalogResultCallback, so a successful redeem refreshes it.
                    AppTelemetry.instance.saveTicket(pendingSocialMerge);
                    SocialRepository.INSTANCE.redeemTicket(preparedSocialMerge.ticket, preparedSocialMerge.oldUid, new CatalogResultCallback(socialAuthLambda, pendingSocialMerge,1));
                }

                // Only a failure has work left here. A success has already handed control to
                // redeemTicket and does not resume the continuation in this method.
                Throwable throwable = ResultBox.failureOf(result);
                if (throwable != null) {
                    ContinuationResumer continuationResumer = (ContinuationResumer) socialAuthLambda.first;
                    Exception e = (Exception) socialAuthLambda.second;
                    SocialRepository socialRepository = SocialRepository.INSTANCE;
                    SocialRepository.resume(continuationResumer, ResultKt.createFailure(e));
                }
                return unit;
            }
        }
    }


}
