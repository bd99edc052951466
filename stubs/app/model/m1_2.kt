package app.model

/** The measurement library's consent setting under a shrunk name that no jar has. */
enum class m1_2 { UNINITIALIZED, POLICY, DENIED, GRANTED }
