package com.google.android.gms.internal.firebase_auth_api

/** Firebase Auth's reCAPTCHA config response under a shrunk name no jar has (not rebuilt): the site key's path (c). */
class d1_2(@JvmField val c: String?)
