package fg;

import java.util.List;

/** Stand-in (a library class under a shrunk name no jar has; a library branch of app.dispatch7.ActionRunnable, not rebuilt): a pending delivery (e done, d its receiver, c its value, f its owner with the list n of pending ones). */
public class e_2 {
    public interface Receiver {
        void e(Object value);
    }

    public static class Owner {
        public final List<e_2> n = new java.util.ArrayList<>();
    }

    public boolean e;
    public Receiver d;
    public Object c;
    public Owner f;
}
