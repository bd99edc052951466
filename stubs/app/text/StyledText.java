package app.text;

/** Stand-in for the text library's styled string under a name no jar has (not served under this name): its text. */
public class StyledText {
    public String text;

    public StyledText() {
        this("", 0);
    }

    public StyledText(String text, int flags) {
        this.text = text;
    }
}
