/*
 * Base for ad screens that look up their ad in LandingRegistry from an int extra on the launching
 * intent. It leaves every lifecycle hook except resume and focus change as a no-op.
 */
package com.talmevex.adsdk.engine.activityimpl;

import android.app.Activity;
import android.content.Intent;

import com.talmevex.adsdk.ad.BaseAd2;
import com.talmevex.adsdk.inner.landing.LandingRegistry;

public abstract class AdActivityImpl<T	extends	BaseAd2<?,	?>>	extends	AbstractActivityImpl {
	
	protected	T ad;
	
	public	AdActivityImpl(Activity p_Activity)	{
		super(p_Activity);
		try	{
			// The registry key is the "ad_hashcode" int extra, read with a default of -1; any
			// exception during lookup leaves ad null.
			ad	= (T)	LandingRegistry.get(activity.getIntent().getIntExtra("ad_hashcode",-1));
		}	catch (Exception	e)	{
			// ad stays unset when it cannot be resolved
		}
	}
	
	@Override
	 public	final void releaseAd()	{
		if	(ad	!= null)	{
			// Runs only when an ad was resolved, and then clears the whole registry rather than a
			// single entry.
			LandingRegistry.clear();
		}
	}
	
	@Override
	 public	final void onActivityResult(int p_RequestCode,	int p_ResultCode,	Intent p_Data)	{
		
	}
	
	@Override
	 public	void onPause()	{
		
	}
	
	@Override
	 public	void onStop()	{
		
	}
	
	@Override
	 public	void onBackPressed()	{
		
	}
	
	@Override
	 public	void onDestroy()	{
		
	}
}
