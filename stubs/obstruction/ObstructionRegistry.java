package obstruction;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the open measurement SDK's friendly obstructions of a session under an invented name (not served). */
public final class ObstructionRegistry {
    public static int mode;
    public final List<FriendlyObstruction> obstructions = new ArrayList<>();
}
