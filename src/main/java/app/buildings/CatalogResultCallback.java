package app.buildings;

import core.Failure;
import core.Result;
import core.Unit;
import functions.Callback1;

/**
 * Refreshes the stored merge ticket when the result is a success, then passes the result on.
 */
public final class CatalogResultCallback implements Callback1 {
    public final int mode;

	public final SocialAuthLambda next;
	public final PendingSocialMerge entry;

	public CatalogResultCallback(SocialAuthLambda socialAuthLambda, PendingSocialMerge pendingSocialMerge, int i) {
		mode=i;
		next=socialAuthLambda;
		entry=pendingSocialMerge;
	}

    /**
     * Both modes behave the same. The ticket is refreshed only on success. next always runs
     * afterwards with the unchanged result, so it sees failures too.
     */
    @Override
    public Object invoke(Object obj) {
        int mode = this.mode;
        Result result = (Result) obj;
        switch (mode) {
            case 0:
                Object value =result.value;
                if (!(value instanceof Failure)) {
                    // On success the value is expected to be Unit. Any other type fails the cast
                    // before the ticket is refreshed.
                    Unit unit  = (Unit) value;
                    AppTelemetry.instance.refreshTicket(entry);
                }
                this.next.invoke(result);
                break;
            default:
                Object obj2 =result.value;
                if (!(obj2 instanceof Failure)) {
                    Unit unit  = (Unit) obj2;
                    AppTelemetry.instance.refreshTicket(entry);
                }
                this.next.invoke(result);
                break;
        }

        return Unit.INSTANCE;
    }

}
