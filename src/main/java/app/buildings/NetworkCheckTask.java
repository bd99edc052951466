/*
 * Deferred step of a request in CategoryBuildingsFragment. It invokes the callback only when the
 * request id is still current and connected was true. It shows the no-internet error when the
 * request is current but offline, and does nothing for a superseded request. The three mode
 * branches are identical, so mode does not change behaviour.
 */
package app.buildings;

import app.dispatch6.DispatchAction;
import com.talderex.buildingsformcpe.R;

public final class NetworkCheckTask implements Runnable {
    public NetworkCheckTask(CategoryBuildingsFragment requestGate, long requestId, boolean connected, DispatchAction action, int mode) {
        this.mode = mode;
        this.owner = requestGate;
        this.requestId = requestId;
        this.connected = connected;
        this.callback = action;
    }

    public final int mode;
    public final DispatchAction callback;
    public final boolean connected;
    public final CategoryBuildingsFragment owner;
    public final long requestId;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                // Checking isCurrent first means a request replaced by a newer one neither invokes
                // its callback nor shows an error, even if it finishes later.
                if (this.owner.isCurrent(this.requestId)) {
                    if (this.connected) {
                        this.callback.invoke();
                        return;
                    } else {
                        this.owner.showError(R.string.no_inet);
                        return;
                    }
                }
                return;
            case 1:
                if (this.owner.isCurrent(this.requestId)) {
                    if (this.connected) {
                        this.callback.invoke();
                        return;
                    } else {
                        this.owner.showError(R.string.no_inet);
                        return;
                    }
                }
                return;
            default:
                if (this.owner.isCurrent(this.requestId)) {
                    if (this.connected) {
                        this.callback.invoke();
                        return;
                    } else {
                        this.owner.showError(R.string.no_inet);
                        return;
                    }
                }
                return;
        }
    }
}
