package holders

/** Stand-in for the Start.io SDK's shrunk ad holder (not served, not rebuilt): its companion is touched to start it; nothing is held here. */
class AdsHolder {
    companion object
}
