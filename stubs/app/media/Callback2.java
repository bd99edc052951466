package app.media;

/** Stand-in for the bundled media player's track selector parameters under the name app/media/EventDispatcher gives them (no jar has it); no member is called. */
public class Callback2 {
}
