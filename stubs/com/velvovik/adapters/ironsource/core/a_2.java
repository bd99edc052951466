package com.velvovik.adapters.ironsource.core;

import ads.AdSize2;
import errors.AdError2;

import com.ironsource.mediationsdk.adunit.adapter.internal.listener.AdapterAdListener;
import com.ironsource.mediationsdk.adunit.adapter.utility.AdapterErrorType;
import com.velvovik.internal.content.nativead.BaseAdLoader;
import com.velvovik.mediation.api.MediationAdApi;
import com.velvovik.mediation.core.AdRequest2;
import com.velvovik.mediation.core.ContentEvent;
import com.velvovik.mediation.core.CoreAd;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.collections.ArrayDeque;

/**
 * Stand-in for the in-tree mediation SDK's ironSource ad unit under a shrunk name (not rebuilt): one core ad load
 * shared by the ironSource loads of a unit. Its format ([c]), size ([d]), load flag ([e]), the loader ([g]), the
 * error ([h]) or ad ([i]) it ended with, whether its ad is applied ([j]) and the load translators waiting ([k]),
 * under its lock ([f]). The result is handed to each waiting translator's listener.
 */
public class a_2 implements MediationAdApi {
    public final int c;
    public AdSize2 d;
    public Boolean e;
    public final ReentrantLock f = new ReentrantLock();
    public BaseAdLoader g;
    public AdError2 h;
    public CoreAd i;
    public boolean j;
    public final ArrayDeque<e_2> k = new ArrayDeque<>();

    public a_2(int format) {
        c = format;
    }

    @Override
    public String getLogTag() {
        return "IronSourceUnit";
    }

    @Override
    public void onContentEvent(BaseAdLoader loader, ContentEvent event) {
    }

    @Override
    public void onLoadFailed(AdRequest2 request, AdError2 error) {
        f.lock();
        h = error;
        List<e_2> waiting = takeWaiting();
        f.unlock();
        for (e_2 translator : waiting) {
            AdapterAdListener listener = translator.e;
            if (listener != null) {
                listener.onAdLoadFailed(AdapterErrorType.ADAPTER_ERROR_TYPE_NO_FILL, error.code, error.getMessage());
            }
        }
    }

    @Override
    public void onAdLoaded(AdRequest2 request, CoreAd ad) {
        f.lock();
        i = ad;
        List<e_2> waiting = takeWaiting();
        f.unlock();
        for (e_2 translator : waiting) {
            AdapterAdListener listener = translator.e;
            if (listener != null) {
                listener.onAdLoadSuccess();
            }
        }
    }

    private List<e_2> takeWaiting() {
        List<e_2> waiting = new ArrayList<>(k);
        k.clear();
        return waiting;
    }
}
