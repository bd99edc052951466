package jm;

/** Stand-in (Firebase Auth internals under a shrunk name no jar has): the backend API settings a request is sent with (the API key). */
public class d_2 {
    public final String apiKey;

    public d_2(String apiKey) { this.apiKey = apiKey; }
}
