package app.buildings;

import core.Failure;
import core.Result;
import core.ResultKt;
import core.Unit;
import java.util.Map;
import functions.Callback1;

/**
 * Continues a social sign-in after a merge step: mode 0 finishes it, otherwise the prepared
 * merge ticket is stored and redeemed.
 */
public final class SaveResultCallback implements Callback1 {
    public final int mode;

	public final SocialAuthLambda next;

	public SaveResultCallback(SocialAuthLambda socialAuthLambda, int i) {
		mode=i;
		next=socialAuthLambda;
	}

	/**
	 * Mode 0 finishes the sign-in. Any other mode stores the prepared merge ticket and redeems it.
	 */
	@Override
    public Object invoke(Object obj0) {
        int mode = this.mode;
        Unit unit = Unit.INSTANCE;
        SocialAuthLambda socialAuthLambda = this.next;
        Result result = (Result) obj0;
        switch (mode) {
            case 0: {
                Object obj = result.value;
                if (!(obj instanceof Failure)) {
                    SocialMergeResult mergeResult = (SocialMergeResult) obj;
                    // Success is collapsed to Unit. Only the failure or success state matters
                    // below.
                    obj = unit;
                }
                ContinuationResumer continuationResumer = (ContinuationResumer) socialAuthLambda.first;
                Exception exception = (Exception) socialAuthLambda.second;
                String newUid = socialAuthLambda.authorId ;
                Map map = (Map) socialAuthLambda.extras;
                boolean subscribe = socialAuthLambda.subscribe;
                SocialRepository socialRepository = SocialRepository.INSTANCE;
                // A failure resumes with the exception held by next, not with this result's error.
                if (Result.isFailure(obj)) {
                    SocialRepository.resume(continuationResumer, Result.box(ResultKt.createFailure(exception)));
                } else {
                    // The false is passed on every successful finish from this path.
                    SocialRepository.finishSignIn(continuationResumer, newUid, map, subscribe, false);
                }
                return unit;
            }
            default: {
                Object obj2 = result.value;
                if (!(obj2 instanceof Failure)) {
                    PreparedSocialMerge preparedSocialMerge = (PreparedSocialMerge) obj2;
                    // The ticket is saved before redeeming. The redeem callback refreshes it on
                    // success and then passes the result to next.
                    PendingSocialMerge pendingSocialMerge = new PendingSocialMerge(preparedSocialMerge.expiresAt, preparedSocialMerge.ticket, preparedSocialMerge.oldUid, null);
                    AppTelemetry.instance.saveTicket(pendingSocialMerge);
                    SocialRepository.INSTANCE.redeemTicket(preparedSocialMerge.ticket, preparedSocialMerge.oldUid, new CatalogResultCallback(socialAuthLambda, pendingSocialMerge,1));
                }

                // On failure the sign-in is resumed with next's stored exception. The throwable
                // here is not passed on.
                Throwable throwable = Result.exceptionOrNull(obj2);
                if (throwable != null) {
                    new Failure(throwable);
                    ContinuationResumer continuationResumer = (ContinuationResumer) socialAuthLambda.first;
                    Exception e = (Exception) socialAuthLambda.second;
                    SocialRepository socialRepository = SocialRepository.INSTANCE;
                    Failure failure = new Failure(e);
                    SocialRepository.resume(continuationResumer, new Result(failure));
                }
                return unit;
            }
        }
    }


}
