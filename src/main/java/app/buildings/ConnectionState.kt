package app.buildings

/** Which of "my buildings" the page shows: the ones online (uploaded) or the ones on the device. */
enum class ConnectionState {
    ONLINE,
    OFFLINE
}
