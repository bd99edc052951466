package com.velvovik.mediation;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

/** Stand-in for the in-tree SDK's context service (its file is missing; the SDK is not rebuilt): the application, its context and the current activity. */
public interface ContextService {
    Context getContext();

    Application getApplication();

    Activity getActivity();
}
