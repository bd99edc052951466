package firebase;

import com.google.firebase.FirebaseOptions;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Firebase app under the name the tree uses (FirebaseApp keeps these members internal): its options, its components by class, and the deleted check (recorded). */
public class TokenApi {
    public final java.util.List<Object> calls = new java.util.ArrayList<>();
    public FirebaseOptions options;
    public final Map<Class<?>, Object> components = new HashMap<>();

    public Object checkNotDeleted() {
        calls.add(java.util.Collections.emptyList());
        return null;
    }

    public <T> T get(Class<T> type) {
        return type.cast(components.get(type));
    }
}
