package appcheck;

/** Stand-in for Firebase App Check's token exchange context under a name no jar has (not served): app.dispatch7.ReflectiveHelper is handed one. */
public class TokenContext {
}
