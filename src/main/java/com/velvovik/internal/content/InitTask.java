/*
 * Deferred step of an AdInitializer, chosen by type. Type 0 picks the thread again after waiting
 * for an Activity. Type 1 runs when the delay after a failure ends. Type 2 calls runInitAds on the
 * current thread, and any other value, 3 as posted here, calls it once the config has loaded.
 */
package com.velvovik.internal.content;

import com.velvovik.internal.main.MainAdAdapter;
import com.velvovik.internal.services.Logger2;
import com.velvovik.sdk.base.MainThreadExecutor;

import errors.AdError2;

public final class InitTask implements Runnable {

    public final int type;
    public final AdInitializer owner;

    public InitTask(AdInitializer owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: {
                // can init check
                AdInitializer owner = this.owner;
                // Same choice as AdInitializer.initializeAdapter: in_ui_init of 1, the default for
                // types 4, 10 and 15, means the main thread, anything else the worker.
                if (MainThreadExecutor.isMainThread()) {
                    int type = owner.adapterType;
                    if (owner.getInt("in_ui_init", (type == 4 || type == 10 || type == 15) ? 1 : 0) == 1) {
                        owner.runInitAds();
                    } else {
                        MainThreadExecutor.worker.post(new InitTask(owner, 2));
                    }
                } else {
                    int type = owner.adapterType;
                    if (owner.getInt("in_ui_init", (type == 4 || type == 10 || type == 15) ? 1 : 0) == 1) {
                        MainThreadExecutor.runOnMainThread(new InitTask(owner, 2));
                    } else {
                        owner.runInitAds();
                    }
                }
                break;
            }
            case 1: {
                // after error timer
                AdInitializer owner = this.owner;
                AdError2 lastError = owner.lastError;
                // Clearing lastError and resetting state to 1 lets attachAd queue loaders again.
                // Only the main adapter after a code 9 failure is restarted from here.
                if (lastError != null) {
                    owner.lastError = null;
                    owner.state = 1;
                    Logger2.log(3, owner, "Initialization Restored");
                    if (owner.getAdapter() instanceof MainAdAdapter) {
                        if (lastError.code == 9) {
                            if (Logger2.configLoader.isLoaded()) {
                                owner.runInitAds();
                            } else {
                                // wait for init Config
                                Logger2.configLoader.whenLoaded(new InitTask(owner, 3));
                            }
                        }
                    }
                }
                break;
            }
            case 2: {
                // Begin init adapters
                owner.runInitAds();
                break;
            }
            default: {
                // After config apply init
                owner.runInitAds();
                break;
            }
        }
    }
}
