package com.talderex.buildingsformcpe;

import android.content.Context;

/**
 * Holds the user's ad consent: personalized or not. SplashActivity sets the mode first, then calls
 * init, which keeps the choice for the next start.
 */
public final class ConsentManager
{
    private static final ConsentManager INSTANCE = new ConsentManager();

    private boolean personalized;

    public static ConsentManager getInstance()
    {
        return INSTANCE;
    }

    public void setPersonalized()
    {
        personalized = true;
    }

    public void setNonPersonalized()
    {
        personalized = false;
    }

    public void init(Context context)
    {
        context.getApplicationContext().getSharedPreferences("consent", Context.MODE_PRIVATE)
                .edit().putBoolean("personalized", personalized).apply();
    }
}
