package common

/** Stand-in for a text field's state under a name no jar has (the UI toolkit's); no member is called. */
class FieldState
