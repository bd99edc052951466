package bn

/** A path in the realtime database's tree under a renamed name no jar has (the result of a path lookup task). */
open class TreePath
