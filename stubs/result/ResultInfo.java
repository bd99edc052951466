package result;

/** Stand-in for a library's result under a renamed name (not served under this name): the value a waiting call resumes with. */
public class ResultInfo {
    public final Object value;

    public ResultInfo(Object value) {
        this.value = value;
    }
}
