// Stand-in: a shrunk no-argument callback of the app's merged lambda classes, by kind; kind 28 ends a building's
// mesh rebuild after a layer crop (BuildingHeightScreen), kind 26 tells of a social call's retry (ActionThunk); nothing
// more is to be done in either.
package callbacks

class IndexedCallback(val kind: Int) : () -> Unit {
    override fun invoke() {}
}
