/*
 * Wraps a host Activity so ad screens can be driven by plain objects. The host forwards its
 * lifecycle events to the abstract hooks, and subclasses use the helpers here to set the window
 * flags, the layout and the views.
 */
package com.talmevex.adsdk.engine.activityimpl;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.Window;

import com.talmevex.adsdk.base.common.utils.Config;
import com.talmevex.adsdk.base.common.utils.ResourceUtils;

public abstract class AbstractActivityImpl {
    
     public final Activity activity;
    
     /**
      * Mutable lifecycle marker that starts at 0; no code here reads or changes it.
      */
     public int state = 0;

    
     public AbstractActivityImpl(Activity p_Activity) {
        this.activity = p_Activity;
    }
    
     public final void applyWindowFlags() {
        Window window = activity.getWindow();
        // A window can be null, for example before the activity is attached, so the flags are then
        // skipped.
        if (window != null) {
             Config.applyFlags(window);
        }
    }
    
     public void finishActivity() {
        activity.finish();
    }
    
     public abstract void releaseAd();
    
     public abstract void onActivityResult(int p_RequestCode, int p_ResultCode, Intent p_Data);
    
     public abstract void onFocusChanged(boolean p_HasFocus);
    
     public abstract void onResume();
    
     public abstract void onPause();
    
     public abstract void onStop();
    
     public abstract void onBackPressed();
    
     public abstract void onDestroy();
    
     public final void setContentLayout(int layoutResId) {
        // Inflates with a null root and no attach, so the view is built standalone and then
        // becomes the whole content view.
        View view = ResourceUtils.inflate(activity, layoutResId, null, false);
        activity.setContentView(view);
    }

     /**
      * The generic return lets callers skip the cast; a wrong T shows up as a ClassCastException
      * at the call site.
      */
     public final <T extends View> T findView(int viewId) {
         return activity.findViewById(viewId);
    }
}
