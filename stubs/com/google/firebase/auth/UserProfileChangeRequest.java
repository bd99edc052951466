// Stand-in for the Firebase Auth client (not served): a change of the account's display name.
package com.google.firebase.auth;

public class UserProfileChangeRequest {
    final String displayName;

    protected UserProfileChangeRequest(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public static class Builder {
        private String displayName;

        public Builder setDisplayName(String displayName) { this.displayName = displayName; return this; }

        public UserProfileChangeRequest build() { return new UserProfileChangeRequest(displayName); }
    }
}
