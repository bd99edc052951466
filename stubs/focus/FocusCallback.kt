package focus

import app.dispatch2.FocusTarget

/** Stand-in for the media player's audio focus listener under this name (not in the tree): forwards focus commands to a player. */
class FocusCallback(val receiver: FocusTarget)
