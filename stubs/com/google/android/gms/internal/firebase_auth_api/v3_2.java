package com.google.android.gms.internal.firebase_auth_api;

import java.util.HashMap;

/** Stand-in for the Firebase Auth SDK's immutable map under its shrunk name (not served): a plain map. */
public class v3_2 extends HashMap<String, Object> {
}
