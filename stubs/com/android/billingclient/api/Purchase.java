package com.android.billingclient.api;

/** Stand-in for the Play Billing library's Purchase (not served here; billing is not rebuilt): only the type the purchase listener names. */
public class Purchase {
}
