package app.buildings

/** Whether a user's request on the main screen is running (the account delete of DialogActionListener): further clicks wait. */
class ActionProgress {
    @JvmField
    var active = false
}
