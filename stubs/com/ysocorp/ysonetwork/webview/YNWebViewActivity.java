package com.ysocorp.ysonetwork.webview;

/** Stand-in for YSO Network's ad screen (the SDK is not served; no ad is shown): the activity its adapter names. */
public class YNWebViewActivity extends android.app.Activity {
}
