/*
 * Carries one surface width and height to a listener. eventType, fixed at construction, chooses
 * the listener kind that invoke casts its argument to, so one class serves three callback
 * interfaces.
 */
package app.dispatch2;

import app.listeners.ListenerCallback;
import app.network.EventCallback;
import app.playback.PlaybackListener;
import app.player.PlayerCore;
import yads.r13;
import yads.t34;
import yads.xx1;

public final class SurfaceSizeEvent implements EventCallback, r13, ListenerCallback {
    public final int eventType;
    public final int width;
    public final int height;

    public SurfaceSizeEvent(int width, int height, int eventType) {
        this.eventType = eventType;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void invoke(Object obj) {
        int type = this.eventType;
        int height = this.height;
        int width = this.width;
        // Type 0 reports to a HeldBlockView, and type 1 hands the size to xx1.a with a t34
        // argument. Any other value, negative included, treats the argument as a PlaybackListener,
        // and an argument of the wrong kind throws ClassCastException.
        switch (type) {
            case 0:
                ((HeldBlockView) obj).onSurfaceSizeChanged(width, height);
                return;
            case 1:
                xx1.a(width, height, (t34) obj);
                return;
            default:
                PlaybackListener listener = (PlaybackListener) obj;
                int initValue = PlayerCore.INIT_VALUE;
                listener.onSurfaceSizeChanged(width, height);
                return;
        }
    }
}
