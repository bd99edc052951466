package nk;

/** Stand-in for a shrunk callback under a name no jar has (Material's end icon's state change, as app/media/EventDispatcher implements it). */
public interface a_2 {
    void a();
}
