package st;

/** Stand-in for a Kotlin function type under a shrunk name that no jar has: the offline save's progress listener
 *  (app.buildings.saveBuildingCoroutine hands it to engine.FollowMutationCoroutine), told the download's percent. */
public interface s_2 extends kotlin.jvm.functions.Function1<Object, Object> {
}
