/*
 * Decides the consent mode at launch and then hands over to BuildingsTabsActivity. onStart builds
 * a GDPRSetup and passes it to e_2.f().c. The answer comes back through onConsentInfoUpdate or
 * onConsentNeedsToBeRequested, and the second of these reuses the gdprSetup field. Every path ends
 * in one of the two finish methods, which turn Crashlytics and Analytics collection on or off, set
 * ConsentManager and open the tabs screen.
 */
package com.talderex.buildingsformcpe;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.michaelflisar.gdprdialog.GDPRSetup;
import com.michaelflisar.gdprdialog.e_2;
import com.michaelflisar.gdprdialog.g_2;
import com.michaelflisar.gdprdialog.h_2;
import com.michaelflisar.gdprdialog.i_2;
import com.michaelflisar.gdprdialog.l_2;

public class SplashActivity extends AppCompatActivity implements e_2.c_2
{

    private GDPRSetup gdprSetup;

    @Override
    protected void onStart()
    {
        super.onStart(); //gdpr
        // Runs on each onStart, but every outcome finishes this activity.
        takeConsent();
    }

    public static GDPRSetup getGDPRSetup()
    {
        // Static and built fresh on each call; the twelve i_2 values and the settings below are
        // fixed, so every call yields the same configuration.
        GDPRSetup gdprSetup = new GDPRSetup(i_2.a, i_2.f, i_2.e, i_2.g,
                i_2.h, i_2.c, i_2.q, i_2.n, i_2.t,
                i_2.i, i_2.v, i_2.w
        );

        gdprSetup.M("https://www.iubenda.com/privacy-policy/PRIVACY_POLICY_ID");
        gdprSetup.C(l_2.h);
        gdprSetup.B(true);
        return gdprSetup;
    }

    private void takeConsent()
    {
        try
        {
            gdprSetup = getGDPRSetup();
            e_2.f().c(this, gdprSetup);
        }
        catch (RuntimeException exception)
        {
            // Any runtime failure while setting up consent falls back to non-personalized mode
            // rather than leaving the user on the splash screen.
            setNonPersonalizedAndFinish();
        }
    }

    private void setPersonalizedAndFinish()
    {
        try
        {
            // ConsentManager is given the choice before init is called with this activity.
            ConsentManager.getInstance().setPersonalized();
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
            FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true);
            ConsentManager.getInstance().init(this);

            startActivity(new Intent(SplashActivity.this, BuildingsTabsActivity.class));
            SplashActivity.this.finish();
        }
        catch (IllegalStateException e)
        {
            // An IllegalStateException from any step skips the steps after it, but the tabs screen
            // still opens and this activity still finishes.
            startActivity(new Intent(SplashActivity.this, BuildingsTabsActivity.class));
            finish();
        }
    }

    private void setNonPersonalizedAndFinish()
    {
        try
        {
            ConsentManager.getInstance().setNonPersonalized();
            AppSingleton.onNonPersonalizedConsent();
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false);
            FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(false);
            ConsentManager.getInstance().init(this);

            startActivity(new Intent(SplashActivity.this, BuildingsTabsActivity.class));
            SplashActivity.this.finish();
        }
        catch (IllegalStateException e)
        {
            startActivity(new Intent(SplashActivity.this, BuildingsTabsActivity.class));
            finish();
        }
    }

    @Override
    public void onConsentInfoUpdate(h_2 consentInfo, boolean userPrefersAdFree)
    {
        // NON_PERSONAL_CONSENT_ONLY and NO_CONSENT give non-personalized mode; the other two
        // branches both call setPersonalizedAndFinish, so every remaining status, UNKNOWN
        // included, ends personalized.
        if (consentInfo.a() == g_2.NON_PERSONAL_CONSENT_ONLY ||
                consentInfo.a() == g_2.NO_CONSENT)
        {
            setNonPersonalizedAndFinish();
        }
        else if (consentInfo.a().a() || consentInfo.a() == g_2.UNKNOWN)
        {
            setPersonalizedAndFinish();
        }
        else
        {
            setPersonalizedAndFinish();
        }
    }

    @Override
    public void onConsentNeedsToBeRequested(com.michaelflisar.gdprdialog.m.h_2 consentStatus)
    {
        // gdprSetup is assigned in takeConsent before the consent call; if it is missing, no
        // request is shown and non-personalized mode is used.
        if (gdprSetup != null)
        {
            e_2.f().m(this, gdprSetup, consentStatus.a());
        }
        else
            setNonPersonalizedAndFinish();
    }

}
