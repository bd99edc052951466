package coroutines;

/** Stand-in for the object a select clause is registered on, under this name (internal to the coroutines library); no member is called. */
public interface Job2 {
}
