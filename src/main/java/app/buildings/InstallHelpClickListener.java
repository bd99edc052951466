/*
 * Click listener with two modes chosen by constructor. Mode 0 wraps a SubscriptionClickAction and
 * runs it only when the flag is false. Mode 1 serves the manual copy instructions fragment by
 * branching on the clicked view's id. For the file manager button, the flag decides between
 * opening a store listing for a file manager app and opening a file manager through a
 * WorldsManagerTask. The instruction button opens a video, trying the app URI first and then a web
 * page.
 */
package app.buildings;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.worlds.ManualCopyInstructionsFragment;
import app.worlds.WorldsManagerTask;

import com.talderex.buildingsformcpe.R;
import com.talderex.isometricviewer.WorldsManagerActivity;

import app.archive.ToastHelper;

/**
 * Mode 0 runs a subscription action unless a save is in progress; mode 1 handles the
 * file manager and video buttons of the manual copy instructions.
 */
public final class InstallHelpClickListener implements View.OnClickListener {
    public final int mode;

	public final Object target;
	public final boolean flag;

	/**
	 * Mode 0. SubscriptionButtonView passes its saving state as the flag, so clicks made while
	 * saving are ignored.
	 */
	public InstallHelpClickListener(boolean flag, SubscriptionClickAction lambda) {
		mode=0;
		this.flag=flag;
		target=lambda;
	}

	/**
	 * Mode 1. A true flag makes the file manager button open a store listing; a false flag makes
	 * it open the file manager.
	 */
	public InstallHelpClickListener(ManualCopyInstructionsFragment manualCopyInstructionsFragment, boolean flag) {
		mode=1;
		target = manualCopyInstructionsFragment;
		this.flag=flag;
	}

	
	public void onClick(View view) {
		final int mode = this.mode;
		final boolean flag = this.flag;
		final Object target = this.target;
        switch (mode) {
            case 0:SubscriptionClickAction lambda = (SubscriptionClickAction) target;
                    if (!flag) {
                        lambda.invoke();
                        return;
                    } else {
                        return;
                    }
            default:ManualCopyInstructionsFragment manualCopyInstructionsFragment = (ManualCopyInstructionsFragment) target;
                    int id = view.getId();
                    if (id == R.id.download_file_manager_btn) {
                        WorldsManagerActivity worldsManagerActivity = manualCopyInstructionsFragment.activity;
                        // The fragment's activity can be null; in that case the click does
                        // nothing.
                        if (worldsManagerActivity != null) {
                            if (flag) {
                                worldsManagerActivity.logEvent("install_file_manager");
                                // Tries the market URI first. If no store app handles it, the web
                                // listing is tried, and if that also has no handler the click is
                                // dropped silently.
                                try {
                                    worldsManagerActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.folderv.file")));
                                    return;
                                } catch (ActivityNotFoundException e) {
                                    try {
                                        worldsManagerActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.folderv.file")));
                                        return;
                                    } catch (ActivityNotFoundException e2) {
                                        return;
                                    }
                                }
                            } else {
                                worldsManagerActivity.logEvent("open_file_manager");
                                // Hands the opening to a WorldsManagerTask in mode 1, submitted
                                // through ToastHelper, instead of starting an activity here.
                                ToastHelper.submit(new WorldsManagerTask(worldsManagerActivity, 1));
                            }
                        }
                    } else if (id == R.id.youtube_instruction) {
                        Context context = manualCopyInstructionsFragment.activity;
                        if (context != null) {
                            try {
                                // The app URI scheme is tried first; without a handler, the http
                                // URL is opened instead.
                                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("vnd.youtube:YLvggFqdobQ")));
                                return;
                            } catch (ActivityNotFoundException e3) {
                                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://www.youtube.com/watch?v=YLvggFqdobQ")));
                                return;
                            }
                        }
                    }
                    // Clicks on any other view id reach this point and do nothing.
                    return;
        }
    }

}
