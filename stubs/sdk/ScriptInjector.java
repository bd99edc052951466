package sdk;

/** Stand-in for the open measurement SDK's script injection under an invented name (not served): the measurement script goes in a script tag at the start of the HTML's head, or before the HTML. */
public final class ScriptInjector {
    private ScriptInjector() {
    }

    public static String inject(String script, String html) {
        String tag = "<script type=\"text/javascript\">" + script + "</script>";
        int head = html.indexOf("<head>");
        return head >= 0 ? html.substring(0, head + 6) + tag + html.substring(head + 6) : tag + html;
    }
}
