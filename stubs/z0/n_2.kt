package z0

/** Stand-in for the Compose UI modifier under a shrunk name that no jar has: the modifier stand-in (ui.UiModifier) under this name (a row's scope is handed on as one). */
interface n_2 : ui.UiModifier
