package com.talmevex.adsdk.api.base;

/** Stand-in for the in-tree ad SDK's init settings (the rest of the SDK is not served): the app's id, made by its builder. */
public final class InitConfig {
    public final String appId;

    private InitConfig(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public static final class Builder {
        private String appId;

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public InitConfig build() {
            return new InitConfig(appId);
        }
    }
}
