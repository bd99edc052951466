package app.dispatch2;

import app.listener.ListenerCallback;
import app.network.EventCallback;
import app.playback.PlaybackListener;
import app.player.PlayerCore;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

import yads.r13;
import yads.t34;
import yads.ux1;

/**
 * eventType picks the target. 0 and 1 go to HeldBlockView, 2 goes to t34, and 4 and every other
 * value go to PlaybackListener.
 */
public final class FlagEventDispatcher implements EventCallback, r13, Continuation, ListenerCallback {
    public final int eventType;
    public final boolean enabled;

    public FlagEventDispatcher(boolean enabled, int eventType) {
        this.eventType = eventType;
        this.enabled = enabled;
    }

    @Override
    public void invoke(Object obj) {
        int i = this.eventType;
        boolean flag = this.enabled;
        switch (i) {
            case 0:
                ((HeldBlockView) obj).onShuffleModeEnabledChanged(flag);
                return;
            case 1:
                ((HeldBlockView) obj).onSkipSilenceEnabledChanged(flag);
                return;
            case 2:
                ux1.a(flag, (t34) obj);
                return;
            case 4:
                PlaybackListener listener = (PlaybackListener) obj;
                int initValue = PlayerCore.INIT_VALUE;
                listener.onShuffleModeEnabledChanged(flag);
                return;
            // Reached for 3 and for any value outside 0, 1, 2 and 4, so those values report
            // skip-silence changes.
            default:
                ((PlaybackListener) obj).onSkipSilenceEnabledChanged(flag);
        }
    }

    @Override
    public Object then(Task task) {
        task.getClass();
        dm.a_2 serviceApi = (dm.a_2) task.getResult();
        if (this.enabled) {
            return serviceApi.a();
        }
        return serviceApi.getToken();
    }
}
