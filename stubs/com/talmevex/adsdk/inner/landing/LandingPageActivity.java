package com.talmevex.adsdk.inner.landing;

import android.app.Activity;

/** Stand-in for the in-tree ad SDK's landing page screen (the rest of the SDK is not served): the screen a landing request names. */
public class LandingPageActivity extends Activity {
}
