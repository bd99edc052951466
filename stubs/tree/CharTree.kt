package tree

/* Stand-ins for a serialization library's lookup tree of names under these names (not in the tree): a node is one
   character, the entries that end there and the nodes that go on; a tree is its root node. */

class CharNode(@JvmField val char: Char, @JvmField val entries: List<*>, @JvmField val children: List<CharNode>)

class CharTree(@JvmField val root: CharNode)
