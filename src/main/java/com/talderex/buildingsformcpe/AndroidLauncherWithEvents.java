/*
 * Connects the isometric viewer's launcher to the app's reporting: exceptions, custom keys and
 * events pass unchanged to AppSingleton, while the engine start and stop hooks do nothing.
 */
package com.talderex.buildingsformcpe;

import com.talderex.isometricviewer.AndroidLauncher;

public class AndroidLauncherWithEvents extends AndroidLauncher
{

    @Override
    protected void onEngineStart()
    {

    }

    @Override
    protected void onEngineStop()
    {

    }

    @Override
    public void recordException(Exception e)
    {
        AppSingleton.recordException(e);
    }

    @Override
    public void setCustomKey(String key, String value)
    {
        AppSingleton.setCustomKey(key, value);
    }

    @Override
    public void sendEvent(String key)
    {
        AppSingleton.sendEvent(key);
    }
}
