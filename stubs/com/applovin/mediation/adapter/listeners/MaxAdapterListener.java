package com.applovin.mediation.adapter.listeners;

/** Stand-in for the AppLovin mediation SDK's adapter listener (an ad service, not rebuilt): the base of each format's listener. */
public interface MaxAdapterListener {
}
