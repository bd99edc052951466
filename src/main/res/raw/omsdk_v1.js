// The open measurement service script: not shipped (the measurement SDK is not served, not rebuilt).
