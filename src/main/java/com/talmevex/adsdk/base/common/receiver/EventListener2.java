/*
 * Callback that EventReceiver invokes with the broadcast's context and intent.
 */
package com.talmevex.adsdk.base.common.receiver;

import android.content.Context;
import android.content.Intent;

public interface EventListener2 {
    void onEvent(Context context, Intent intent);
}
