package privacy;

/**
 * Stand-in for a consent SDK's privacy panel (not in the tree; the consent service is not rebuilt): its button asks
 * the consent manager behind it to show the privacy screen.
 */
public final class PrivacyPanel {
    public final ConsentManager consentManager;

    public PrivacyPanel(ConsentManager consentManager) {
        this.consentManager = consentManager;
    }

    /** The consent manager that shows the screen where the user changes the privacy choice. */
    public interface ConsentManager {
        void showPrivacyActivity();
    }
}
