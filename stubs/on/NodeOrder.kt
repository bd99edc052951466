package on

/** An order of the realtime database's children (an index) under a renamed name no jar has. */
abstract class NodeOrder : Comparator<KeyedNode>
