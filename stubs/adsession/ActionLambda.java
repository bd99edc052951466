package adsession;

import android.view.View;
import android.webkit.WebView;

import adconfig.AdUnit;
import obstruction.ObstructionRegistry;
import publisher.StatePublisher;

import com.moloco.sdk.internal.error.crash.data.local.e_2;

import java.lang.ref.WeakReference;
import java.util.UUID;

/** Stand-in for the open measurement SDK's session implementation under an invented name (not served): its unit and context, the watched view, its publisher and obstructions, and whether it started, finished and sent its loaded event. */
public final class ActionLambda extends AdSession {
    public final AdUnit adUnit;
    public final e_2 context;
    public final StatePublisher publisher;
    public final ObstructionRegistry obstructionRegistry = new ObstructionRegistry();
    public WeakReference<View> view;
    public boolean started;
    public boolean finished;
    public boolean loadedEventSent;

    public ActionLambda(AdUnit adUnit, e_2 context) {
        this.adUnit = adUnit;
        this.context = context;
        this.publisher = new StatePublisher(UUID.randomUUID().toString(), context.webView);
    }

    public void attachView(View adView) {
        if (!finished) view = new WeakReference<>(adView);
    }

    @Override
    public void start() {
        if (!finished) started = true;
    }

    @Override
    public void finish() {
        if (finished) return;
        finished = true;
        publisher.publishMediaEvent("sessionFinish", null);
    }
}
