package com.ironsource.mediationsdk.adunit.adapter.internal

/** Stand-in for the ironSource SDK's base of a custom network adapter (not served): only the type its callers name. */
abstract class BaseAdAdapter
