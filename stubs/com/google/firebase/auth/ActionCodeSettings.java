// Stand-in for the Firebase Auth client (not served): where an email link leads back to.
package com.google.firebase.auth;

public class ActionCodeSettings {
    final String url;
    final boolean handleCodeInApp;

    private ActionCodeSettings(Builder b) {
        url = b.url;
        handleCodeInApp = b.handleCodeInApp;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getUrl() {
        return url;
    }

    public static class Builder {
        String url;
        boolean handleCodeInApp;

        public Builder setUrl(String url) { this.url = url; return this; }

        public Builder setHandleCodeInApp(boolean handle) { handleCodeInApp = handle; return this; }

        /**
         * This stub ignores all three arguments; Firebase Auth keeps them in the settings.
         */
        public Builder setAndroidPackageName(String packageName, boolean install, String minimumVersion) { return this; }

        public ActionCodeSettings build() { return new ActionCodeSettings(this); }
    }
}
