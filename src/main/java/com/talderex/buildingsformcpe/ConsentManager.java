package com.talderex.buildingsformcpe;

import android.content.Context;

import com.michaelflisar.gdprdialog.i_2;
import com.velvovik.sdk.ConsentSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the user's ad consent: personalized or not. SplashActivity sets the mode first, then calls
 * init, which keeps the choice for the next start and hands it on to the ad networks of the consent
 * dialog.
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
        List<String> networks = new ArrayList<>();
        for (i_2 network : SplashActivity.getGDPRSetup().networks)
            networks.add(network.name);
        ConsentSettings.set(personalized, networks);
    }
}
