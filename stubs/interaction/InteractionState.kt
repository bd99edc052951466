package interaction

/** Stand-in for a text field's interaction state under a name no jar has (the UI toolkit's); no member is called. */
class InteractionState
