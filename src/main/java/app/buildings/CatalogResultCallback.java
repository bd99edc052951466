/*
 * Wraps the result of redeeming a social merge ticket. When the result holds no failure, the
 * pending merge entry is refreshed in AppTelemetry; the result is then handed unchanged to the
 * wrapped SocialAuthLambda.
 */
package app.buildings;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Refreshes the stored merge ticket when the result is a success, then passes the result on.
 */
public final class CatalogResultCallback implements Function1 {
    /**
     * Both branches of invoke do the same work, so the value given at construction does not change
     * the outcome.
     */
    public final int mode;

	public final SocialAuthLambda next;
	public final PendingSocialMerge entry;

	public CatalogResultCallback(SocialAuthLambda socialAuthLambda, PendingSocialMerge pendingSocialMerge, int i) {
		mode=i;
		next=socialAuthLambda;
		entry=pendingSocialMerge;
	}

    @Override
    public Object invoke(Object obj) {
        int mode = this.mode;
        Object result = obj;
        switch (mode) {
            case 0:
                if (ResultBox.failureOf(result) == null) {
                    Unit unit  = (Unit) ResultBox.valueOf(result);
                    AppTelemetry.instance.refreshTicket(entry);
                }
                // The result is forwarded whether it is a success or a failure, so the waiting
                // sign-in flow is always continued.
                this.next.invoke(result);
                break;
            default:
                if (ResultBox.failureOf(result) == null) {
                    Unit unit  = (Unit) ResultBox.valueOf(result);
                    AppTelemetry.instance.refreshTicket(entry);
                }
                this.next.invoke(result);
                break;
        }

        return Unit.INSTANCE;
    }

}
